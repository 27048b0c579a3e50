package geometry;

import model.Struct;

//专用的 位置 结构体
public
class Position
    implements Struct
{
    /**
     * Not final so that Marker can extend it with a level field.
     */
    public int  row;
    public int  column;
}
