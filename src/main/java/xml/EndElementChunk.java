package xml;

import selbera.model.Element;

/**
 * Adds no fields; it only passes the chunk header values to Element.
 */
public class EndElementChunk extends Element {

    public EndElementChunk(int chunkType, int headerSize, long chunkSize) {
        super(chunkType, headerSize, chunkSize);
    }
}
