package model;

/**
 * The source that ui.holder.SourceHolder holds; its holder reads no member of it.
 */
public class SourceModel {
}
