package app.preferences.flow;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import p7.k_2;

/**
 * Two-argument suspend action that writes one fixed boolean under a fixed key into the preferences
 * it receives.
 */
public final class SetBooleanPreferenceAction extends v7.i_2 implements c8.p_2 {
    public final Preferences.Key key;
    public final boolean value;
    public Object preferences;

    public SetBooleanPreferenceAction(Preferences.Key key, boolean bl, t7.c_2 completion) {
        super(2, completion);
        this.key = key;
        this.value = bl;
    }

    @Override
    public final t7.c_2 create(Object object, t7.c_2 completion) {
        SetBooleanPreferenceAction setBooleanPreferenceAction = new SetBooleanPreferenceAction(this.key, this.value, completion);
        // The preferences argument is carried on the new instance; invokeSuspend reads it from
        // this field.
        setBooleanPreferenceAction.preferences = object;
        return setBooleanPreferenceAction;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The body runs at once and never suspends, so unit is returned directly.
        SetBooleanPreferenceAction setBooleanPreferenceAction = (SetBooleanPreferenceAction)this.create((MutablePreferences)object, (t7.c_2)object2);
        k_2 unit = k_2.a;
        setBooleanPreferenceAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
        w6.a_2.l(object);
        Boolean boxedValue = this.value;
        mutablePreferences.set(this.key, boxedValue);
        return k_2.a;
    }
}
