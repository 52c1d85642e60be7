/**
 * Pairs a byte and a width with a boolean grid sized by the constructor.
 */
public class Index {
    public byte ch;
    public int width;
    public boolean letter[][];

    Index(byte ch, int width, int width2) {
        letter = new boolean[width][width2];
        this.width = width;
        this.ch = ch;
    }
}
