package xml;

import net.dongliu.apk.parser.struct.ChunkHeader;

/**
 * Adds no fields; it only passes the chunk header values to ChunkHeader.
 */
public class EndElementChunk extends ChunkHeader {

    public EndElementChunk(int chunkType, int headerSize, long chunkSize) {
        super(chunkType, headerSize, chunkSize);
    }
}
