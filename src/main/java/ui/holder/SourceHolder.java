/*
 * Mutable holder with one public SourceModel slot that callers set and read.
 */
package ui.holder;

import model.SourceModel;

public final class SourceHolder
{
    public SourceModel source;
}
