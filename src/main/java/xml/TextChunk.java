package xml;

import selbera.model.Element;

/**
 * Adds no fields; it only passes the chunk header values to Element.
 */
public class TextChunk extends Element {

    public TextChunk(int chunkType, int headerSize, long chunkSize) {
        super(chunkType, headerSize, chunkSize);
    }
}
