/*
 * Struct carrying a single mutable integer index, which starts at zero.
 */
package geometry;

import model.Struct;

public final
class Offset
    implements Struct
{
    public int  index;
}
