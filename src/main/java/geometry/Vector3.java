/*
 * Mutable Struct of three integer components x, y and z, each zero-initialised.
 */
package geometry;

import model.Struct;

//专用的 三维向量 结构体
public final
class Vector3
        implements Struct
{
    public int x;
    public int y;
    public int z;
}
