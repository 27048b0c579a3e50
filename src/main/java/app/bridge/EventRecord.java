/*
 * Plain mutable record of one key event, written and read field by field.
 */
package app.bridge;

public final class EventRecord {
  public long timestamp;
  public long logicalKey;
  public long physicalKey;
  public String character;
  public int type;
  public boolean synthesized;
  public int modifiers;
}
