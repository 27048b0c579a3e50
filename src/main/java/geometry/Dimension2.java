package geometry;

//专用的 尺寸 结构体
public final
class Dimension2
        extends Coordinate
{
    /**
     * Width and height sit alongside the inherited x and y, set independently.
     */
    public int width;
    public int height;
}
