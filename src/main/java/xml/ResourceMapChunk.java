package xml;

import net.dongliu.apk.parser.struct.ChunkHeader;

/**
 * Adds no fields; it only passes the chunk header values to ChunkHeader.
 */
public class ResourceMapChunk extends ChunkHeader {

    public ResourceMapChunk(int chunkType, int headerSize, long chunkSize) {
        super(chunkType, headerSize, chunkSize);
    }


}
