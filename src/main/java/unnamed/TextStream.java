package unnamed;

import multime.MultiME;

/** Text of a document: a growable char array with a line index, a read position and a caret */
public final class TextStream {

    public int documentLength = 0;
    private int cursor = 0;
    private char[] text = new char[256];
    private int position = 0;
    private int[] lineStarts = null;
    private int lines = 0;

    static {
        MultiME.classLoaded("gz");
    }

    public TextStream() {
    }

    public final synchronized void append(char[] c, int off, int len) {
        ensure(documentLength + len);
        System.arraycopy(c, off, text, documentLength, len);
        documentLength += len;
        lineStarts = null;
    }

    public final void append(String s) {
        append(s.toCharArray(), 0, s.length());
    }

    /** replaces the chars start..end-1 by s */
    public final synchronized void replace(int start, int end, String s) {
        int n = s.length();
        ensure(documentLength - (end - start) + n);
        System.arraycopy(text, end, text, start + n, documentLength - end);
        s.getChars(0, n, text, start);
        documentLength += n - (end - start);
        lineStarts = null;
    }

    public final synchronized String substring(int start, int end) {
        return new String(text, start, end - start);
    }

    public final synchronized char charAt(int i) {
        return text[i];
    }

    private void ensure(int size) {
        if (size > text.length) {
            char[] t = new char[Math.max(size, text.length * 2)];
            System.arraycopy(text, 0, t, 0, documentLength);
            text = t;
        }
    }

    public final synchronized int lineCount() {
        if (lineStarts == null) {
            int n = 1;
            for (int i = 0; i < documentLength; i++) {
                if (text[i] == '\n') n++;
            }
            lineStarts = new int[n + 1];
            n = 1;
            for (int i = 0; i < documentLength; i++) {
                if (text[i] == '\n') lineStarts[n++] = i + 1;
            }
            lineStarts[n] = documentLength;
            lines = n;
        }
        return lines;
    }

    /** chars of line i with its trailing newline */
    public final synchronized char[] line(int i) {
        lineCount();
        char[] c = new char[lineStarts[i + 1] - lineStarts[i]];
        System.arraycopy(text, lineStarts[i], c, 0, c.length);
        return c;
    }

    public final synchronized void seek(int pos) {
        position = pos;
    }

    public final synchronized char nextChar() {
        return position < documentLength ? text[position++] : 0;
    }

    /** next char, 0 at the end */
    public final int read() {
        return nextChar();
    }

    public final void setCursor(int pos) {
        cursor = pos;
    }

    public final void finish() {
        seek(0);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("gz");
    }

    public static void staticSuperCleaningRoutine() {}
}
