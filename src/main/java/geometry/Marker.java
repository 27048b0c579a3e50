package geometry;

//专用的 标记 结构体
public final
class Marker
        extends Position
{
    /**
     * Adds level to the row and column inherited from Position.
     */
    public int  level;
}
