package geometry;

//专用的 坐标点 扩展 结构体
public final
class ExtendedCoordinate
        extends Coordinate
{
    /**
     * Adds origin and extent pairs on top of the inherited x and y.
     */
    public int  originX;
    public int  originY;
    public int  extentX;
    public int  extentY;
}
