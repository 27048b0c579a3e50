/*
 * Mutable Struct holding left and top integer fields, both zero by default.
 */
package geometry;

import model.Struct;

//尺寸 结构体
public final
class Size
        implements Struct
{
    public int  left;
    public int  top;
}
