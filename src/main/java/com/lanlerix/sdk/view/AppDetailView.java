/*
 * Builds a white vertical panel of three text rows in code, hidden at first. setData fills the
 * rows and shows it, or hides it for the parser's null; close empties the rows without hiding the
 * panel.
 */
package com.lanlerix.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlerix.sdk.data.AppDetail;

/** The app detail that the page opens over itself: the app's name, package and description. */
public class AppDetailView extends LinearLayout {
    private final TextView name;
    private final TextView packageName;
    private final TextView description;

    public AppDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 16dp in pixels; at density 2.0 the padding is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // The order of the line calls is the order of the rows: name at 20sp bold, package at
        // 12sp, description at 14sp.
        name = line(20);
        name.setTypeface(Typeface.DEFAULT_BOLD);
        packageName = line(12);
        description = line(14);
        setVisibility(GONE);
    }

    /**
     * setTextSize with a plain number reads it as sp.
     */
    private TextView line(int sp) {
        TextView text = new TextView(getContext());
        text.setTextSize(sp);
        text.setTextColor(Color.DKGRAY);
        addView(text);
        return text;
    }

    /** Shows the detail; one that could not be read (null) shows nothing. */
    public void setData(AppDetail detail) {
        if (detail == null) {
            setVisibility(GONE);
            return;
        }
        name.setText(detail.name);
        packageName.setText(detail.packageName);
        description.setText(detail.description);
        setVisibility(VISIBLE);
    }

    /** Clears the shown detail. */
    public void close() {
        // Every child is a TextView added by line, so the cast holds.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText("");
        }
    }
}
