package geometry;

import model.Struct;

//专用的 坐标点 结构体
public
class Coordinate implements Struct
{
    /**
     * Not final: ExtendedCoordinate and Dimension2 extend it and inherit x and y.
     */
    public int x;
    public int y;
}
