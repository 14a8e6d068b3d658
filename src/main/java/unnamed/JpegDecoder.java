/*
 * Decodes baseline JPEG data that may arrive in chunks into packed RGB ints in pixels, optionally
 * shrunk by a power of two. decode is a resumable state machine: marker segments fill the Huffman
 * tables, quantisation tables and frame geometry; entropy-coded blocks then pass through
 * decodeHuffman and readBits, which pull bytes via fillBits into a left-aligned bit buffer, then
 * through inverseDct into per-component sample buffers, and convertToRgb turns each finished MCU
 * row or MCU into pixels. All progress lives in fields such as state, offset, valid, skip, the bit
 * buffer and the block counters, so each call carries on where the previous one stopped. Static
 * lookup tables are shared by all instances and loaded once from a resource.
 */
package unnamed;

import java.io.DataInputStream;

import multime.MultiME;

/**
 * Baseline JPEG decoder that can be fed with data in chunks.
 */
public final class JpegDecoder
{
    // Register the class with MultiME
    static {
        MultiME.classLoaded("go");
    }

    /**
     * Indexed by frame component; inverseDct uses the entry to pick one of quantTables, so a DQT
     * segment for that table has to come before the scan's blocks.
     */
    private int[] quantSelectors; // quantisation table per frame component

    /**
     * Current data used for decoding
     */
    public byte[] data;

    /**
     * Number of components in the current scan
     */
    public int componentCount;

    /**
     * Decoded samples for each component
     */
    public byte[][] componentBuffers;

    /**
     * Huffman data for each table: offset into the values per code length
     */
    public short[][] valueOffsets;

    /**
     * DC predictor per component
     */
    public short[] predictors;

    // Scale factor as a shift
    public int reduceShift;

    /**
     * Horizontal sampling factor per frame component, the high nibble of its SOF byte; together
     * with vSampling it sizes MCUs and places blocks.
     */
    public int[] hSampling;

    /**
     * Width/height after scaling
     */
    public int scaledWidth;
    /**
     * Both are the full size shifted right by reduceShift, so odd sizes round down: 101 >> 1 gives
     * 50.
     */
    public int scaledHeight;

    /**
     * Number of blocks decoded per component in the current row
     */
    public int[] blocks;

    /**
     * Pixels of one MCU when decoding scaled down
     */
    public int[] mcuPixels;

    /**
     * Always indexed with a +256 bias, so an argument from -256 up to 511 maps into its 768
     * entries.
     */
    private static short[] clp;
    /**
     * Indexed by the unsigned 0-255 Cr sample; the result is added to luma to form red before the
     * clp lookup.
     */
    private static short[] cr_tab;
    /**
     * Indexed by the unsigned 0-255 Cb sample; the result is added to luma to form blue before the
     * clp lookup.
     */
    private static short[] cb_tab;
    /**
     * zigzag[n] gives the stream-order position of natural position n: DQT parsing reads table
     * entries through it and inverseDct reads coefficients through it.
     */
    public static int[] zigzag;
    /**
     * Per-position factor folded into every quantisation entry when a DQT segment is read, so
     * inverseDct needs no separate scaling step.
     */
    public static int[] quantScale;

    /**
     * Read position in data; it always moves together with valid and is rewound with it when a
     * block runs out of bits.
     */
    public int offset;
    /**
     * Bytes left in the current chunk from offset on; this is what decode returns when it needs
     * more input.
     */
    public int valid;
    /**
     * Decoder state: 0 start of image, 1 and 2 marker scanning, 3 frame component list, 4
     * entropy-coded data, 5 searching for a restart marker, 6 end of image.
     */
    public int state;

    /**
     * Image width rounded up to whole MCUs; set only for frames with more than one component and
     * used by startScan to count MCUs per row.
     */
    private int paddedWidth;
    /**
     * Bytes of an ignored segment still to drop; it may exceed the current chunk, in which case
     * the rest is dropped during later calls.
     */
    private int skip;
    /**
     * Bytes left in the segment being parsed; carried from the SOF case into state 3 and reused by
     * SOS to reach the end of the scan header.
     */
    private int len;
    private int frameComponentCount; // components in the frame
    /**
     * Component ids from SOF, matched against the ids listed in each SOS to build componentOrder.
     */
    private int[] frameComponentIds = new int[3];
    /**
     * Vertical sampling factor per frame component, the low nibble of its SOF byte.
     */
    public int[] vSampling = new int[3];
    /**
     * Largest factors over all frame components; one MCU covers 8*maxHSampling by 8*maxVSampling
     * pixels.
     */
    public int maxVSampling;
    public int maxHSampling;
    /**
     * Image height rounded up to whole MCU rows; an interleaved scan ends after paddedHeight / (8
     * * maxVSampling) MCU rows.
     */
    public int paddedHeight;

    /**
     * Total number of blocks per line per component
     */
    public int[] blocksPerLine;
    /**
     * Maps a component's position in the current scan to its index in the frame.
     */
    public int[] componentOrder;
    /**
     * Position in the scan of the component whose block is decoded next.
     */
    public int scanComponentIndex;
    /**
     * Blocks of the current component already decoded in this MCU.
     */
    public int componentBlock;
    /**
     * MCUs decoded since the last restart, compared against restartInterval.
     */
    public int mcuCount;
    /**
     * MCUs between restart markers, from DRI; zero or less means the entropy loop never pauses for
     * a restart marker.
     */
    public int restartInterval;
    /**
     * Blocks still to decode in the current MCU row; reaching zero triggers row conversion and
     * startScan.
     */
    public int blocksRemaining;
    /**
     * Blocks in one MCU of an interleaved scan, the sum of H*V over its components.
     */
    public int blocksPerMcu;
    /**
     * MCU rows finished in the current scan; convertToRgb derives the first image row from it.
     */
    public int mcuRows;
    /**
     * Output image packed as r << 16 | g << 8 | b, scaledWidth by scaledHeight, allocated by the
     * SOF handler.
     */
    public int[] pixels;

    /**
     * Width/height of the image
     */
    public int width;
    /**
     * Read big-endian from the SOF segment, where height comes before width.
     */
    public int height;

    /**
     * Huffman data for each component (DC, AC)
     */
    public int[] huffmanTables;
    /**
     * Per Huffman table, indexed by code length minus one: the largest code of that length, or -1
     * if there is none, so the slow decoder reads on past empty lengths.
     */
    public int[][] maxCode;
    /**
     * Smallest code of each length; subtracting it from a matched code gives the code's place
     * among the symbols of that length.
     */
    public int[][] minCode;
    /**
     * Symbols of each table in code order, copied from the DHT segment.
     */
    public byte[][] values;
    /**
     * Pending entropy-coded bits, left-aligned so the next bit in the stream is bit 31.
     */
    public int bufferBits;
    /**
     * 512 bytes per table: entries 0-255, indexed by the next 8 bits, hold the code length (9 when
     * no code of 8 bits or fewer matches), and entries 256-511 hold the symbol.
     */
    public byte[][] lookup;
    /**
     * Number of valid bits at the top of bufferBits.
     */
    public int bitCount;
    /**
     * Up to four 64-entry tables in natural order, already multiplied by quantScale.
     */
    public int[][] quantTables;
    /**
     * Full-size pixel index of the left edge of the MCU being scaled, or -1 until convertToRgb
     * records it for the next MCU.
     */
    public int posInBuffer;
    /**
     * Pixels per line that convertToRgb converts: the image width for a full row, or the width of
     * the current MCU, narrower for the last MCU of a row when the width is not a multiple of
     * 8*maxHSampling.
     */
    public int curMcuWidth;

    /**
     * Feeds the _length bytes starting at _offset to the state machine until input runs short or
     * the image ends. It returns the count of trailing bytes not consumed when more input is
     * needed, 0 at end of image or when the whole chunk lies inside a skipped segment, and for
     * _justHeader the size as width << 16 | height, so 640 by 480 gives 0x028001E0. _reduce is the
     * downscale shift.
     */
    public final int decode(byte[] _data, int _offset, int _length, int _reduce, boolean _justHeader) {
        data = _data;
        offset = _offset;
        valid = _length;
        reduceShift = _reduce;
        // A nonzero result ends the main loop; -2 means a segment or block was incomplete and is
        // turned into the unconsumed byte count at the end.
        int result = 0;
        decoding:
        while (result == 0) {
            // Skip the rest of an ignored segment
            while (skip > 0) {
                // When the segment reaches past this chunk, the whole chunk is dropped and the
                // remainder stays in skip for the next call.
                if (skip >= valid) {
                    skip -= valid;
                    return 0;
                }
                offset += skip;
                valid -= skip;
                skip = 0;
            }
            switch (state) {
                case 0:
                    // Start of image
                    if (valid < 2) {
                        return valid;
                    }
                    // The two start-of-image bytes are stepped over without checking their value.
                    offset += 2;
                    valid -= 2;
                    state = 1;
                    continue;
                case 1:
                case 2:
                    if (valid < 2) {
                        return valid;
                    }
                    // Scanning continues only while this case still owns the state; a handler that
                    // sets skip, result or a new state drops out so the outer loop deals with it.
                    while (valid >= 2 && result == 0 && skip == 0 && (state == 1 || state == 2)) {
                        if ((data[offset] & 0xFF) != 0xFF) // Markers always have 0xFF
                        {
                            // Stray bytes between segments are stepped over one at a time.
                            offset++;
                            valid--;
                            continue;
                        }

                        // We have a marker to read
                        switch (data[offset + 1] & 0xFF) {
                            // 0xFF 0x00 and 0xFF 0xFF are not segment markers; advancing one byte
                            // lets a run of 0xFF fill bytes end on the real marker.
                            case 0:
                            case 255:
                                offset++;
                                valid--;
                                continue;
                            // SOF0 and SOF1 are decoded; any other frame type falls to the default
                            // case and its segment is skipped.
                            case 192:
                            case 193:
                                {
                                    // Start of frame
                                    if (valid < 4) {
                                        // Returning before offset moves means the marker is parsed
                                        // again from its start on the next call.
                                        return valid;
                                    }
                                    len = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                                    // The size bytes and the component count all lie within the
                                    // first 10 bytes.
                                    if (valid < 10) {
                                        return valid;
                                    }
                                    offset += 4;
                                    valid -= 4;
                                    // len counted its own two bytes; after this and the six fixed
                                    // bytes below, it is the size of the component list read in
                                    // state 3.
                                    len -= 2;
                                    // offset now points at the precision byte, so height sits at
                                    // +1 and +2, width at +3 and +4, and the component count at
                                    // +5.
                                    width = (data[offset + 3] & 0xFF) << 8 | data[offset + 4] & 0xFF;
                                    height = (data[offset + 1] & 0xFF) << 8 | data[offset + 2] & 0xFF;

                                    // Done with parsing header!
                                    if (_justHeader) {
                                        // Resetting the state lets a later call decode the same
                                        // data from its beginning.
                                        state = 0;
                                        return width << 16 | height;
                                    }

                                    // With _reduce 2 a 640 by 480 image gives a 160 by 120 pixel
                                    // buffer.
                                    scaledWidth = width >> reduceShift;
                                    scaledHeight = height >> reduceShift;
                                    pixels = new int[scaledWidth * scaledHeight];
                                    frameComponentCount = data[offset + 5] & 0xFF;
                                    // Defaults until an SOS names tables: DC table 0 and AC table
                                    // 4 for each component, as AC tables are numbered from 4.
                                    for (int i = 0; i < 3; i++) {
                                        huffmanTables[i << 1] = 0;
                                        huffmanTables[(i << 1) + 1] = 4;
                                    }
                                    resetPredictors();
                                    offset += 6;
                                    valid -= 6;
                                    len -= 6;
                                    state = 3;
                                    continue;
                                }
                            case 196:
                                {
                                    // Define Huffman tables
                                    if (valid < 4) {
                                        // Unlike SOF, a DHT segment is parsed only once it is
                                        // wholly in the chunk, so tables are never half built;
                                        // result -2 ends the loop with offset still on the marker.
                                        result = -2;
                                        continue;
                                    }
                                    int length = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                                    // length counts its own two bytes but not the marker, hence
                                    // length + 2.
                                    if (valid < length + 2) {
                                        result = -2;
                                        continue;
                                    }
                                    length -= 2;
                                    offset += 4;
                                    valid -= 4;
                                    while (length > 0) {
                                        // Table number is the destination id in the low nibble
                                        // plus the class bit moved to value 4, so with ids 0-3 DC
                                        // tables take 0-3 and AC tables 4-7; the byte 0x11 gives
                                        // 5.
                                        int table = data[offset] & 0xf | (data[offset] & 0x10) >> 2;
                                        offset++;
                                        valid--;
                                        length--;
                                        int count = 0;
                                        short[] counts = new short[16];
                                        int total = 0;
                                        // Sixteen counts give how many codes have each length from
                                        // 1 to 16.
                                        for (int bit = 0; bit < 16; bit++) {
                                            counts[bit] = (short) (data[offset + bit] & 0xFF);
                                            total += counts[bit];
                                        }
                                        // sizes lists one code length per symbol in order, ended
                                        // by a 0 sentinel that stops code generation.
                                        int[] sizes = new int[total + 1];
                                        int[] codes = new int[total];
                                        for (int bit = 0; bit < 16; bit++) {
                                            int n = 1;
                                            while (n <= counts[bit]) {
                                                sizes[count] = bit + 1;
                                                n++;
                                                count++;
                                            }
                                        }
                                        sizes[count] = 0;

                                        // Generate the canonical codes
                                        int k = 0;
                                        // Canonical codes: consecutive integers within a length,
                                        // shifted left once per step to the next length. For two
                                        // codes of length 2 and one of length 3, sizes is 2,2,3,0
                                        // and codes become 0, 1, then 2 << 1 = 4.
                                        int code = 0;
                                        int size = sizes[0];
                                        while (sizes[k] != 0) {
                                            for (; sizes[k] == size; k++) {
                                                codes[k] = code;
                                                code++;
                                            }
                                            if (sizes[k] != 0) {
                                                for (; sizes[k] != size; size++) {
                                                    code <<= 1;
                                                }
                                            }
                                        }
                                        // For each length record where its symbols start in values
                                        // and its smallest and largest code.
                                        minCode[table] = new int[16];
                                        maxCode[table] = new int[16];
                                        valueOffsets[table] = new short[16];
                                        int valueIndex = 0;
                                        int bit = 0;
                                        while (bit < 16) {
                                            if (counts[bit] == 0) {
                                                // -1 is below every code, so decodeHuffmanSlow never
                                                // stops at an empty length.
                                                maxCode[table][bit] = -1;
                                                bit++;
                                                continue;
                                            }
                                            valueOffsets[table][bit] = (short) valueIndex;
                                            minCode[table][bit] = codes[valueIndex];
                                            // Jump to the last symbol of this length so its code
                                            // becomes the maximum.
                                            valueIndex += counts[bit] - 1;
                                            maxCode[table][bit] = codes[valueIndex];
                                            valueIndex++;
                                            bit++;
                                        }
                                        offset += 16;
                                        valid -= 16;
                                        length -= 16;
                                        values[table] = new byte[count];
                                        for (int n = 0; n < count; n++) {
                                            values[table][n] = data[offset + n];
                                        }
                                        offset += count;
                                        valid -= count;
                                        length -= count;

                                        // Lookup table for codes of up to 8 bits: length, then value
                                        lookup[table] = new byte[512];
                                        // Each code of up to 8 bits fills every 8-bit prefix
                                        // starting with it: a 2-bit code 01 gives prefix 01000000,
                                        // 64, and fills entries 64-127 with length 2 and the
                                        // matching second-half entries with its symbol. Entries no
                                        // short code covers keep 9, sending decodeHuffman to the
                                        // slow path.
                                        for (int n = 0; n < 256; n++) {
                                            lookup[table][n] = 9;
                                        }
                                        int symbol = 0;
                                        for (int bits = 1; bits <= 8; bits++) {
                                            for (int n = 0; n < counts[bits - 1]; n++) {
                                                int prefix = codes[symbol] << 8 - bits;
                                                for (int fill = 0; fill < 1 << 8 - bits; fill++) {
                                                    lookup[table][prefix | fill] = (byte) bits;
                                                    lookup[table][256 + (prefix | fill)] = values[table][symbol];
                                                }
                                                symbol++;
                                            }
                                        }
                                    }
                                    // Back to marker scanning with the new tables in place.
                                    result = 0;
                                    continue;
                                }
                            case 217:
                                // End of image
                                offset += 2;
                                // State 6 makes every later call return 0.
                                valid -= 2;
                                state = 6;
                                continue;
                            case 218:
                                // Start of scan
                                if (valid < 4) {
                                    return valid;
                                }
                                len = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                                if (valid < len + 2) {
                                    return valid;
                                }
                                // offset += 5 steps over marker, length and count; len -= 3
                                // removes length and count, leaving the component entries and the
                                // three closing header bytes that offset += len later skips.
                                componentCount = data[offset + 4] & 0xFF;
                                offset += 5;
                                valid -= 5;
                                len -= 3;
                                for (int componentIndex = 0; componentIndex < componentCount; componentIndex++) {
                                    int componentId = data[offset] & 0xFF;
                                    // If the id matches no frame component, the scan position
                                    // itself serves as the frame index.
                                    componentOrder[componentIndex] = componentIndex;
                                    for (int index = 0; index < frameComponentCount; index++) {
                                        if (componentId == frameComponentIds[index]) {
                                            componentOrder[componentIndex] = index;
                                            // Setting index past the end stops the search at the
                                            // first matching id.
                                            index = frameComponentCount;
                                        }
                                    }
                                    int selector = data[offset + 1] & 0xFF;
                                    // Selector byte: DC table in the high nibble, AC table in the
                                    // low nibble, stored by frame index at 2*c and 2*c+1.
                                    huffmanTables[componentOrder[componentIndex] << 1] = selector >> 4;
                                    huffmanTables[(componentOrder[componentIndex] << 1) + 1] = 4 + (selector & 0xf);
                                    offset += 2;
                                    valid -= 2;
                                    len -= 2;
                                }
                                // Each scan starts with DC predictors at zero, an empty bit buffer
                                // and its counters at the first MCU row.
                                resetPredictors();
                                componentBlock = 0;
                                scanComponentIndex = 0;
                                mcuCount = 0;
                                mcuRows = 0;
                                startScan();
                                offset += len;
                                valid -= len;
                                state = 4;
                                continue;
                            case 219:
                                {
                                    // Define quantisation tables
                                    if (valid < 4) {
                                        // As with DHT, the segment is parsed only when complete,
                                        // otherwise the marker is read again next call.
                                        result = -2;
                                        continue;
                                    }
                                    int length = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                                    if (valid < length + 2) {
                                        result = -2;
                                        continue;
                                    }
                                    offset += 4;
                                    valid -= 4;
                                    length -= 2;
                                    while (length > 0) {
                                        int precision = data[offset] & 0xf0;
                                        // 1 when the precision nibble is nonzero, else 0: p | -p
                                        // has its sign bit set for any nonzero p, so 0x10 gives 1
                                        // and 0 gives 0.
                                        int sixteenBit = (precision | -precision) >>> 31;
                                        int table = data[offset] & 0xf;
                                        offset++;
                                        valid--;
                                        length--;
                                        // Tables are kept in natural order: entry n takes the
                                        // stream value at zigzag[n]; 16-bit entries are
                                        // big-endian, two bytes per position.
                                        quantTables[table] = new int[64];
                                        if (sixteenBit != 0) {
                                            for (int n = 0; n < 64; n++) {
                                                int pos = zigzag[n];
                                                quantTables[table][n] = ((data[offset + (pos << 1)] & 0xFF) << 8
                                                        | data[offset + (pos << 1) + 1] & 0xFF) * quantScale[n];
                                            }
                                            offset += 128;
                                            valid -= 128;
                                            length -= 128;
                                            continue;
                                        }
                                        for (int n = 0; n < 64; n++) {
                                            int pos = zigzag[n];
                                            quantTables[table][n] = (data[offset + pos] & 0xFF) * quantScale[n];
                                        }
                                        offset += 64;
                                        valid -= 64;
                                        length -= 64;
                                    }
                                    result = 0;
                                    continue;
                                }
                            case 221:
                                // Define restart interval
                                if (valid < 4) {
                                    return valid;
                                }
                                // skip takes the segment length; after the six bytes consumed
                                // below and skip -= 4, only bytes beyond the two-byte interval
                                // remain to be dropped.
                                skip = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                                if (valid < 6) {
                                    return valid;
                                }
                                restartInterval = (data[offset + 4] & 0xFF) << 8 | data[offset + 5] & 0xFF;
                                // Each DRI restarts the MCU count toward the next restart marker.
                                mcuCount = 0;
                                offset += 6;
                                valid -= 6;
                                skip -= 4;
                                continue;
                            default:
                                // Unsupported marker: skip its segment
                                if (valid < 4) {
                                    return valid;
                                }
                                // The segment length includes its two length bytes, hence skip -=
                                // 2 after consuming marker and length.
                                skip = (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
                                offset += 4;
                                valid -= 4;
                                skip -= 2;
                                continue;
                        }
                    }
                    // Re-enter the outer loop so a pending skip, result or state change takes
                    // effect.
                    continue;
                case 3:
                    {
                        // Frame component specifications
                        if (valid < frameComponentCount * 3) {
                            // Three bytes per component: id, sampling factors (H high nibble, V
                            // low nibble) and quantisation table selector; the whole list must be
                            // present, otherwise it is read again next call as offset has not
                            // moved.
                            return valid;
                        }
                        for (int index = 0; index < frameComponentCount; index++) {
                            frameComponentIds[index] = data[offset] & 0xFF;
                            int hvFactor;
                            int vFactor = (hvFactor = data[offset + 1] & 0xFF) & 0xf;
                            int hFactor;
                            if ((hFactor = hvFactor >>> 4) > maxHSampling) {
                                maxHSampling = hFactor;
                            }
                            if (vFactor > maxVSampling) {
                                maxVSampling = vFactor;
                            }
                            hSampling[index] = hFactor;
                            vSampling[index] = vFactor;
                            quantSelectors[index] = data[offset + 2] & 0xFF;
                            offset += 3;
                            valid -= 3;
                            len -= 3;
                        }
                        // Any bytes left in the SOF segment are dropped through skip.
                        if (len > 0) {
                            skip = len;
                        }
                        int componentIndex = 0;
                        while (componentIndex < frameComponentCount) {
                            // Blocks per line is ceil(ceil(width*H/maxH)/8): width 100 with maxH 2
                            // gives ceil(50/8) = 7 for H 1 and ceil(100/8) = 13 for H 2.
                            blocksPerLine[componentIndex] =
                                    (width * hSampling[componentIndex] + maxHSampling - 1) / maxHSampling + 7 >> 3;
                            // Full-size decoding keeps one MCU row per component, 8*V lines of
                            // 8*blocksPerLine bytes, converted once per row.
                            if (reduceShift == 0) {
                                // Buffer for a whole row of blocks
                                componentBuffers[componentIndex] =
                                        new byte[64 * blocksPerLine[componentIndex] * vSampling[componentIndex]];
                                componentIndex++;
                                continue;
                            }
                            // Buffer for a single MCU
                            componentBuffers[componentIndex] =
                                    new byte[64 * vSampling[componentIndex] * hSampling[componentIndex]];
                            componentIndex++;
                        }
                        mcuRows = 0;
                        if (frameComponentCount > 1) {
                            // Padding to whole MCUs: width 100 with maxHSampling 2 gives 16 *
                            // ceil(100/16) = 112.
                            paddedWidth = (maxHSampling << 3) * ((width + 8 * maxHSampling - 1) / (maxHSampling << 3));
                            paddedHeight = (maxVSampling << 3) * ((height + 8 * maxVSampling - 1) / (maxVSampling << 3));
                        }
                        // Back to marker scanning to reach tables and SOS.
                        state = 2;
                        continue;
                    }
                case 4:
                    {
                        // Entropy coded data
                        short[] coefficients = new short[64];
                        // Scaled decoding converts one MCU at a time through mcuPixels,
                        // 64*maxV*maxH ints, allocated once per decoder.
                        if (reduceShift != 0 && mcuPixels == null) {
                            mcuPixels = new int[maxVSampling * maxHSampling << 6];
                        }
                        // Each pass decodes one 8x8 block of the component at scanComponentIndex;
                        // the loop stops when input runs out, when the scan's rows are done, or,
                        // when restartInterval is positive, after that many MCUs.
                        do {
                            int component = componentOrder[scanComponentIndex];
                            // Coefficients are zeroed for every block because only nonzero AC
                            // terms are written.
                            for (int n = 0; n < 64; n++) {
                                coefficients[n] = 0;
                            }

                            // Remember the input position to rewind if we run out of data
                            int savedValid = valid;
                            // The bit buffer is saved as well, since decodeHuffman and readBits
                            // consume from it before discovering a shortage.
                            int savedBits = bufferBits;
                            int savedBitCount = bitCount;
                            int blockResult;
                            decodeBlock: {
                                int dcSize;
                                // DC: a Huffman symbol gives the bit size of the difference, those
                                // bits follow, and the predictor is added.
                                if ((dcSize = decodeHuffman(huffmanTables[component << 1])) < 0) {
                                    blockResult = dcSize;
                                    break decodeBlock;
                                }
                                int dcBits;
                                if ((dcBits = readBits(dcSize)) < 0) {
                                    blockResult = dcBits;
                                    break decodeBlock;
                                }
                                // Size 0 gives a difference of 0, so the DC value equals the
                                // predictor.
                                coefficients[0] = (short) (extendSign(dcSize, dcBits) + predictors[component]);
                                int acTable = huffmanTables[(component << 1) + 1];
                                int k = 1;
                                // Each AC symbol packs a zero run in the high nibble and a bit
                                // size in the low nibble.
                                while (k < 64) {
                                    int symbol;
                                    if ((symbol = decodeHuffman(acTable)) < 0) {
                                        blockResult = symbol;
                                        break decodeBlock;
                                    }
                                    int size = symbol & 0xf;
                                    int run = symbol >> 4;
                                    if (size != 0) {
                                        int acBits;
                                        if ((acBits = readBits(size)) < 0) {
                                            blockResult = acBits;
                                            break decodeBlock;
                                        }
                                        // The run skips zero coefficients; a run past the end is
                                        // clamped to position 63 so the array is never overrun.
                                        if ((k += run) >= 64) {
                                            k = 63;
                                        }
                                        coefficients[k] = (short) extendSign(size, acBits);
                                        k++;
                                        continue;
                                    }
                                    // Size 0 with run 15 stands for sixteen zeros; any other run
                                    // with size 0 ends the block early.
                                    if (run != 15) {
                                        break;
                                    }
                                    k += run;
                                    k++;
                                }
                                // The predictor changes only after the whole block is read, so a
                                // rewound block decodes again from the same predictor.
                                predictors[component] = coefficients[0];
                                blockResult = 0;
                            }
                            if (blockResult != 0) {
                                // We ran out of bits: set back up and request more.
                                offset -= savedValid - valid;
                                valid = savedValid;
                                bufferBits = savedBits;
                                bitCount = savedBitCount;
                                // result is negative, which ends the outer loop; -2 becomes the
                                // unconsumed byte count, so the next call retries this block from
                                // its first bit.
                                result = blockResult;
                                continue decoding;
                            }

                            // blocks[component] counts this component's blocks in the row; it
                            // splits into MCU number and position inside the H by V group,
                            // row-major. With H=V=2, block 5 is MCU 1, position 1, column 2*1+1 =
                            // 3.
                            int mcuIndex = blocks[component] / (vSampling[component] * hSampling[component]);
                            int blockInMcu = blocks[component] % (vSampling[component] * hSampling[component]);
                            int column;
                            // Blocks in the MCU padding beyond blocksPerLine are decoded but not
                            // stored.
                            if ((column = hSampling[component] * mcuIndex + blockInMcu % hSampling[component]) < blocksPerLine[component]) {
                                if (reduceShift == 0) {
                                    // Byte offset is 8*column + blockRow*blocksPerLine*64, as a
                                    // block row spans 8 lines of blocksPerLine*8 bytes, which is
                                    // the line stride passed on.
                                    int outPos = column + (blockInMcu / hSampling[component] * blocksPerLine[component] << 3) << 3;
                                    inverseDct(component, coefficients, componentBuffers[component], outPos, blocksPerLine[component] << 3);
                                } else {
                                    // In the MCU buffer the line stride is 8*H, so a block row
                                    // takes H*64 bytes and a block column 8 bytes.
                                    int outPos = blockInMcu / hSampling[component] * (hSampling[component] << 6)
                                            + (blockInMcu % hSampling[component] << 3);
                                    inverseDct(component, coefficients, componentBuffers[component], outPos, hSampling[component] << 3);
                                }
                            }
                            blocks[component]++;
                            blocksRemaining--;
                            // When scaled, each completed MCU (blocksRemaining a multiple of
                            // blocksPerMcu) is converted at once, before the next MCU overwrites
                            // componentBuffers.
                            if (componentCount > 1 && blocksRemaining % blocksPerMcu == 0 && reduceShift != 0) {
                                // Copy the finished MCU into the scaled image
                                convertToRgb(true);
                                // posInBuffer, set by convertToRgb, is a full-size pixel index;
                                // its x and y shift down to the scaled position.
                                int x = posInBuffer % width;
                                int y = posInBuffer / width;
                                int scaledX = x >> reduceShift;
                                int scaledY;
                                int out = (scaledY = y >> reduceShift) * scaledWidth + scaledX;
                                int in = 0;
                                // Take every 2^reduceShift-th pixel and line of the MCU: with
                                // shift 1 and a 16 by 16 MCU that is 8 rows of 8 pixels, stepping
                                // 32 ints per output row; rows past scaledHeight are cut off.
                                for (int row = 0; row < maxVSampling << 3 >> reduceShift && row + scaledY < scaledHeight; row++) {
                                    for (int col = 0; col < curMcuWidth >> reduceShift; col++) {
                                        pixels[out + col] = mcuPixels[in + (col << reduceShift)];
                                    }
                                    out += scaledWidth;
                                    in += maxHSampling << 3 << reduceShift;
                                }
                                // Cleared so the next MCU's conversion records its own left edge.
                                posInBuffer = -1;
                            }
                            // An MCU row is complete: full-size decoding converts it now, and the
                            // row count decides whether the scan is over.
                            if (blocksRemaining == 0) {
                                if (reduceShift == 0) {
                                    convertToRgb(false);
                                }
                                mcuRows++;
                                // Interleaved scans end after the padded number of MCU rows;
                                // single-component scans after ceil(ceil(V*height/maxV)/8) block
                                // rows.
                                if (componentCount > 1 && mcuRows >= paddedHeight / (8 * maxVSampling)
                                        || componentCount == 1 && mcuRows >= (vSampling[component] * height + maxVSampling - 1) / maxVSampling + 7 >> 3) {
                                    // All rows decoded
                                    state = 2;
                                    result = 0;
                                    continue decoding;
                                }
                                // Otherwise the block counters are reset for the next row.
                                startScan();
                            }
                            componentBlock++;
                            // In an interleaved scan each component contributes H*V blocks per MCU
                            // before the next one starts; a single-component scan treats every
                            // block as its own MCU.
                            if (componentBlock >= vSampling[component] * hSampling[component] || componentCount == 1) {
                                componentBlock = 0;
                                scanComponentIndex++;
                                if (scanComponentIndex >= componentCount) {
                                    scanComponentIndex = 0;
                                    mcuCount++;
                                }
                            }
                        } while (mcuCount != restartInterval || restartInterval <= 0);

                        // Restart interval done
                        mcuCount = 0;
                        // After the interval, predictors and bit buffer restart and state 5
                        // searches for the restart marker.
                        resetPredictors();
                        state = 5;
                        result = 0;
                        continue;
                    }
                case 5:
                    // Look for the restart marker
                    while (state == 5) {
                        // Both marker bytes are needed; with fewer the call returns and resumes
                        // the search here.
                        if (valid < 2) {
                            return valid;
                        }
                        // 0xFF 0x00 is stuffed data and is stepped over like any other byte.
                        if ((data[offset] & 0xFF) == 0xFF && data[offset + 1] != 0) {
                            // RST0 to RST7 resume entropy decoding right after the marker.
                            if ((data[offset + 1] & 0xFF) >= 0xD0 && (data[offset + 1] & 0xFF) <= 0xD7) {
                                state = 4;
                                offset += 2;
                                valid -= 2;
                                continue;
                            }
                            // Any other marker ends the scan data and is left in place for the
                            // marker scanner.
                            state = 2;
                            continue;
                        }
                        offset++;
                        valid--;
                    }
                    continue;
                case 6:
                    return 0;
                default:
                    continue;
            }
        }

        // -2 from an incomplete segment or block becomes the number of unconsumed bytes.
        if (result == -2) {
            return valid;
        }
        return result;
    }

    // Can only handle at most 25 bits
    private int readBits(int bits) {
        // Zero bits must return early: Java masks shift counts to 5 bits, so >>> 32 would return
        // the whole buffer.
        if (bits == 0) {
            return 0;
        }
        if (bitCount < bits) { // read some more:
            fillBits();
            if (bitCount < bits) {
                return -2;
            }
        }
        // The top bits are the next ones in the stream; the -2 above signals too few bits even
        // after filling, with nothing consumed.
        int ret = bufferBits >>> 32 - bits;
        bufferBits <<= bits;
        bitCount -= bits;
        return ret;
    }

    /**
     * Allocates per-component arrays for up to three components, sixteen Huffman slots and four
     * quantisation slots, and loads the shared tables.
     */
    public JpegDecoder() {
        hSampling = new int[3];
        blocksPerLine = new int[3];
        componentOrder = new int[3];
        blocks = new int[3];
        componentBuffers = new byte[3][];
        huffmanTables = new int[6];
        maxCode = new int[16][];
        minCode = new int[16][];
        valueOffsets = new short[16][];
        values = new byte[16][];
        lookup = new byte[16][];
        predictors = new short[3];
        quantSelectors = new int[3];
        quantTables = new int[4][];
        posInBuffer = -1;

        loadTables();

        for (int i = 0; i < 3; ++i)
        {
            componentBuffers[i] = null;
            maxCode[i] = null;
            minCode[i] = null;
            valueOffsets[i] = null;
            values[i] = null;
            lookup[i] = null;
        }
    }

    /**
     * Converts decoded YCbCr samples of the current row (or MCU when scaled) to RGB.
     */
    private void convertToRgb(boolean scaled)
    {
        // Converts 8*maxVSampling image rows starting at row 8*maxVSampling*mcuRows, tracking each
        // component's source row in fixed point with 11 fraction bits.
        int rows;
        int firstRow = (rows = maxVSampling << 3) * mcuRows;
        int[] srcRow = new int[3];
        int[] rowStep = new int[3];
        int[] srcCol = new int[3];
        int[] colStep = new int[3];
        if (frameComponentCount == 3)
        {
            srcRow[0] = 0;
            // A component's source row advances by V/maxV per output row: V 1 with maxV 2 gives
            // 1024, half of 2048, so output rows 0 and 1 both read source row 0.
            rowStep[0] = (vSampling[0] << 11) / maxVSampling;
            colStep[0] = (hSampling[0] << 11) / maxHSampling;

            srcRow[1] = 0;
            rowStep[1] = (vSampling[1] << 11) / maxVSampling;
            colStep[1] = (hSampling[1] << 11) / maxHSampling;

            srcRow[2] = 0;
            rowStep[2] = (vSampling[2] << 11) / maxVSampling;
            colStep[2] = (hSampling[2] << 11) / maxHSampling;
        }

        // Full rows span the width; a scaled MCU spans 8*maxHSampling pixels except the last in a
        // row, which gets the remainder: width 100 with maxH 2 leaves 100 % 16 = 4, and a
        // remainder of 0 means a full MCU.
        if (!scaled) {
            curMcuWidth = width;
        } else {
            curMcuWidth = blocksRemaining == 0 ? width % (maxHSampling << 3) : maxHSampling << 3;
            if (curMcuWidth == 0) {
                curMcuWidth = maxHSampling << 3;
            }
        }
        // Full rows go straight into pixels at image coordinates; MCUs go into mcuPixels, with
        // rows 8*maxHSampling ints apart.
        int[] target = scaled ? mcuPixels : pixels;

        for (int row = 0; row < rows; ++row)
        {
            // Rows past the image height are skipped, and only three-component frames are
            // converted.
            if (firstRow + row < height && frameComponentCount == 3)
            {
                int outPos = (firstRow + row) * width;
                if (scaled) {
                    int start = outPos + (((blocksPerLine[0] + 1 & ~1) << 3) // right border
                            - ((blocksRemaining / blocksPerMcu + 1) * maxHSampling << 3)); // skip backwards
                    // start is the full-size pixel at the MCU's left edge: the luma line width
                    // rounded up to an even block count, minus the width of this and all later
                    // MCUs. With 13 luma blocks, maxH 2 and 7 MCUs per row, after the first MCU 6
                    // remain, so start is 112 - 7*16 = 0 past the row start; only the first
                    // converted row records it.
                    if (posInBuffer == -1) {
                        posInBuffer = start;
                    }
                    outPos = row * maxHSampling << 3;
                }

                // Source line start in the component buffer: line (srcRow >> 11) times that
                // buffer's line width, 8*H for an MCU buffer or 8*blocksPerLine for a row buffer.
                int yStart = (srcRow[0] >> 11) * (scaled ? hSampling[0] << 3 : blocksPerLine[0] << 3);
                srcRow[0] += rowStep[0];
                srcCol[0] = 0;

                int cbStart = (srcRow[1] >> 11) * (scaled ? hSampling[1] << 3 : blocksPerLine[1] << 3);
                srcRow[1] += rowStep[1];
                srcCol[1] = 0;

                int crStart = (srcRow[2] >> 11) * (scaled ? hSampling[2] << 3 : blocksPerLine[2] << 3);
                srcRow[2] += rowStep[2];
                srcCol[2] = 0;

                // Only H factors 2, 1, 1 are converted: each chroma sample serves two horizontally
                // adjacent luma samples.
                if (hSampling[0] == 2 && hSampling[1] == 1 && hSampling[2] == 1) {
                    for (int j = 0; j < curMcuWidth >> 1; ++j)
                    {
                        int luma = componentBuffers[0][yStart + (j << 1)] & 0xFF;
                        int cb = componentBuffers[1][cbStart + j] & 0xFF;
                        int cr = componentBuffers[2][crStart + j] & 0xFF;

                        // cr_tab and cb_tab take the unsigned chroma sample; green uses the
                        // centred values with 1024 added so >> 11 rounds to nearest.
                        short cred = cr_tab[cr];
                        short cblu = cb_tab[cb];
                        cb -= 128;
                        cr -= 128;
                        int cgrn = 705 * cb + 1463 * cr + 1024 >> 11;

                        // The pair of pixels shares cred, cgrn and cblu; the +256 bias lets a sum
                        // down to -256 still index clp.
                        short r = clp[luma + cred + 256];
                        short g = clp[luma - cgrn + 256];
                        short b = clp[luma + cblu + 256];
                        target[outPos++] = r << 16 | g << 8 | b;

                        luma = componentBuffers[0][yStart + (j << 1) + 1] & 0xFF;
                        r = clp[luma + cred + 256];
                        g = clp[luma - cgrn + 256];
                        b = clp[luma + cblu + 256];
                        target[outPos++] = r << 16 | g << 8 | b;
                    }

                    /* Deal with extra (odd) column. */
                    if ((width & 1) != 0 && blocksRemaining == 0) {
                        // With an odd width the final pixel has no partner, so luma column j-1 is
                        // paired with chroma sample (j-1)/2 and written at outPos.
                        int j = scaled ? 8 * maxHSampling : width;
                        int luma = componentBuffers[0][yStart + j - 1] & 0xFF;
                        int u = componentBuffers[1][cbStart + (j - 1 >> 1)] & 0xFF;
                        int v = componentBuffers[2][crStart + (j - 1 >> 1)] & 0xFF;
                        short b = clp[luma + cb_tab[u] + 256];
                        u -= 128;
                        v -= 128;
                        short g = clp[luma - (705 * u + 1463 * v + 1024 >> 11) + 256];
                        target[outPos] = clp[luma + cr_tab[v + 128] + 256] << 16 | g << 8 | b;
                    }
                }
            }
        }
    }

    // Sign extension of a coefficient with the given bit size
    private static int extendSign(int size, int value) {
        // Values below 2^(size-1) stand for negatives: size 3 and value 2 give 2 - 8 + 1 = -5,
        // while value 5 stays 5. For size 0 the shift count -1 is masked to 31, so 0 comes back
        // unchanged.
        if (value < 1 << size - 1) {
            return value + (-1 << size) + 1;
        }
        return value;
    }

    /**
     * Drops the low 8 bits of a before multiplying, so b acts as a factor scaled by 256:
     * multiply(1000, 362) = 3 * 362 = 1086.
     */
    private static int multiply(int a, int b) {
        return (a >> 8) * b;
    }

    /**
     * Loads the static tables once for all decoders; being synchronized, a second caller sees clp
     * already set. Any failure is swallowed and the stream is closed in finally.
     */
    private static synchronized void loadTables() {
        if (clp == null)
        {
            DataInputStream is = null;
            try
            {
                is = ResourceLoader.openStream(1);
                clp = new short[768];
                cr_tab = new short[256];
                cb_tab = new short[256];
                zigzag = new int[64];
                quantScale = new int[64];

                // Tables are stored delta encoded
                short x = 0;
                // Each stored short is a delta from the previous entry, so 5, 1, 1 decode to 5, 6,
                // 7; the compound += narrows the sum back to short.
                for (int k = 0; k < 768; k++) {
                    x += is.readShort();
                    clp[k] = x;
                }

                x = 0;
                for (int k = 0; k < 256; k++) {
                    x += is.readShort();
                    cr_tab[k] = x;
                }

                x = 0;
                for (int k = 0; k < 256; k++) {
                    x += is.readShort();
                    cb_tab[k] = x;
                }

                x = 0;
                for (int k = 0; k < 64; k++) {
                    x += is.readShort();
                    zigzag[k] = x;
                }

                x = 0;
                for (int k = 0; k < 64; k++) {
                    x += is.readShort();
                    quantScale[k] = x;
                }
            }
            catch (Throwable t)
            {
                // Could not load data
            }
            finally
            {
                // Close stream
                ResourceLoader.closeStream(is);
            }
        }
    }

    /**
     * Clears DC predictors and the bit buffer; called at frame start, at scan start and after each
     * restart interval, where entropy data begins on a byte boundary.
     */
    private void resetPredictors() {
        /* Reset all predictor values */
        for (int q = 0; q < 3; q++)
        {
            predictors[q] = 0;
        }
        bufferBits = 0;
        bitCount = 0;
    }

    /**
     * Sets counters for one MCU row. A single-component scan counts that component's blocks across
     * a row; an interleaved scan counts blocks per MCU times MCUs per row, so 4 + 1 + 1 = 6 blocks
     * with paddedWidth 112 / 16 = 7 MCUs gives 42.
     */
    private void startScan() {
        if (componentCount == 1)
        {
            /* Non-interleaved data */
            int cIndex = componentOrder[scanComponentIndex];
            blocksRemaining = (hSampling[cIndex] * width + maxHSampling - 1) / maxHSampling + 7 >> 3;
            blocks[componentOrder[scanComponentIndex]] = 0;
            return;
        }

        /* Interleaved */
        blocksRemaining = 0;
        for (int i = 0; i < componentCount; i++)
        {
            blocksRemaining += vSampling[componentOrder[i]] * hSampling[componentOrder[i]];
            blocks[componentOrder[i]] = 0;
        }
        blocksPerMcu = blocksRemaining;
        blocksRemaining *= paddedWidth / (8 * maxHSampling);
    }

    /**
     * Returns the next symbol of the given table, or a negative value when bits run out; codes of
     * up to 8 bits take one lookup on the top 8 bits of bufferBits.
     */
    private int decodeHuffman(int table) {
        if (bitCount < 8) {
            fillBits();
            if (bitCount < 8) {
                // With fewer than 8 bits held, near the chunk end or a marker, a lookup could
                // match on bits that are not there, so decoding goes bit by bit from length 1.
                return decodeHuffmanSlow(table, 1);
            }
        }

        // Codes of up to 8 bits are found with a single lookup
        int idx = bufferBits >>> 24;
        byte b;
        // Length 9 marks a prefix without a short code; otherwise the code's length is consumed
        // and the symbol comes from the second half.
        if ((b = lookup[table][idx]) <= 8) {
            bufferBits <<= b;
            bitCount -= b;
            return lookup[table][256 + idx] & 0xFF;
        }
        // The first 8 bits matched no short code, so the slow path starts from 9 bits.
        return decodeHuffmanSlow(table, 9);
    }

    /**
     * Reads bits bits as a starting code, then appends one bit at a time while the code is above
     * maxCode for its length; the symbol index is valueOffsets plus the distance from minCode.
     * Bits read are consumed even when it later returns -2, so the caller's rewind restores them.
     */
    private int decodeHuffmanSlow(int table, int bits) {
        int i = bits - 1;
        int b;
        if ((b = readBits(bits)) < 0) {
            return b; // Invalid - need bytes
        }
        // append next bit to code
        int bit;
        // i is code length minus one; an empty length has maxCode -1 and is always passed.
        for (; i < 16 && b > maxCode[table][i]; b = b << 1 | bit) {
            i++;
            if ((bit = readBits(1)) < 0) {
                return bit; // Invalid - need bytes
            }
        }
        // For the codes 0, 1, 4 built in decode, reading 1, 0, 0 stops at length 3 where minCode
        // is 4, giving index 2 + (4 - 4) = 2.
        int valueIndex = valueOffsets[table][i] + (b - minCode[table][i]);
        return values[table][valueIndex] & 0xFF;
    }

    /**
     * Moves whole bytes into bufferBits while at most 24 bits are held, placing each just below
     * the bits already there: with 8 bits held a new byte lands in bits 23-16.
     */
    private void fillBits() {
        // Read a byte in at the time so we can watch for markers
        while (bitCount <= 24 && valid > 0) {
            int c;
            if ((c = data[offset] & 0xFF) == 0xFF) {
                // Stop at a marker; 0xFF 0x00 is an escaped data byte
                if (valid < 2 || data[offset + 1] != 0) {
                    // A 0xFF that is the chunk's last byte waits for the next call, since the byte
                    // after it decides whether it is a marker.
                    return;
                }
                // For 0xFF 0x00 this step drops the 0xFF position and the one below drops the
                // 0x00, while c keeps 0xFF as data.
                offset++;
                valid--;
            }
            offset++;
            valid--;
            bufferBits |= c << 24 - bitCount;
            bitCount += 8;
        }
    }

    /**
     * Dequantises one block with its component's table, runs an 8-point integer transform over the
     * columns and then the rows, and writes 8 rows of 8 bytes from out, each row stride bytes
     * after the last.
     */
    private void inverseDct(int componentIndex, short[] coefficients, byte[] outArray, int out, int stride) {
        int[] temp = new int[64];
        int qt = quantSelectors[componentIndex];

        // Columns
        int i = 0;
        while (i < 8)
        {
            // A column whose AC terms are all zero transforms to its DC value in all eight rows,
            // so it is filled directly.
            if (coefficients[zigzag[i + 8]] == 0
                    && coefficients[zigzag[i + 16]] == 0
                    && coefficients[zigzag[i + 24]] == 0
                    && coefficients[zigzag[i + 32]] == 0
                    && coefficients[zigzag[i + 40]] == 0
                    && coefficients[zigzag[i + 48]] == 0
                    && coefficients[zigzag[i + 56]] == 0)
            {
                // AC terms all zero
                int t = coefficients[zigzag[i]] * quantTables[qt][i];
                temp[i] = t;
                temp[i + 8] = t;
                temp[i + 16] = t;
                temp[i + 24] = t;
                temp[i + 32] = t;
                temp[i + 40] = t;
                temp[i + 48] = t;
                temp[i + 56] = t;
                i++;
                continue;
            }

            // temp holds the block in natural order, column i at i, i+8, up to i+56; coefficients
            // are fetched through zigzag.
            temp[i] = coefficients[zigzag[i]] * quantTables[qt][i];
            temp[i + 8] = coefficients[zigzag[i + 8]] * quantTables[qt][i + 8];
            temp[i + 16] = coefficients[zigzag[i + 16]] * quantTables[qt][i + 16];
            temp[i + 24] = coefficients[zigzag[i + 24]] * quantTables[qt][i + 24];
            temp[i + 32] = coefficients[zigzag[i + 32]] * quantTables[qt][i + 32];
            temp[i + 40] = coefficients[zigzag[i + 40]] * quantTables[qt][i + 40];
            temp[i + 48] = coefficients[zigzag[i + 48]] * quantTables[qt][i + 48];
            temp[i + 56] = coefficients[zigzag[i + 56]] * quantTables[qt][i + 56];

            // Even part
            int val0 = temp[i];
            int val4 = temp[i + 32];
            int diff26 = temp[i + 16] - temp[i + 48];
            int tmp13 = temp[i + 16] + temp[i + 48];
            int tmp11 = val0 - val4;
            int tmp12 = multiply(diff26, 362) - tmp13;
            int tmp2 = tmp11 - tmp12;
            int tmp1 = tmp11 + tmp12;
            int tmp10 = val0 + val4;
            int tmp3 = tmp10 - tmp13;
            int tmp0 = tmp10 + tmp13;

            // Odd part
            int z10 = temp[i + 40] - temp[i + 24];
            int z11 = temp[i + 8] + temp[i + 56];
            int z13 = temp[i + 24] + temp[i + 40];
            int tmp7 = z11 + z13;
            int odd11 = multiply(z11 - z13, 362);
            int z12 = temp[i + 8] - temp[i + 56];
            int z5 = multiply(z10 + z12, 196);
            int odd10 = multiply(-z10, 277) - z5;
            int tmp6 = multiply(z12, 669) - z5 - tmp7;
            int tmp5 = tmp6 - odd11;
            int tmp4 = odd10 - tmp5;

            // Outputs pair even and odd parts symmetrically: position k gets a sum and position
            // 7-k the matching difference, as in tmp0 + tmp7 and tmp0 - tmp7.
            temp[i] = tmp0 + tmp7;
            temp[i + 8] = tmp1 + tmp6;
            temp[i + 16] = tmp2 - tmp5;
            temp[i + 24] = tmp3 - tmp4;
            temp[i + 32] = tmp3 + tmp4;
            temp[i + 40] = tmp2 + tmp5;
            temp[i + 48] = tmp1 - tmp6;
            temp[i + 56] = tmp0 - tmp7;
            i++;
        }

        // Rows
        for (int pos = 0; pos < 64; pos += 8)
        {
            if (temp[pos + 1] == 0
                    && temp[pos + 2] == 0
                    && temp[pos + 3] == 0
                    && temp[pos + 4] == 0
                    && temp[pos + 5] == 0
                    && temp[pos + 6] == 0
                    && temp[pos + 7] == 0)
            {
                // A flat row needs one value: +1024 before >> 11 rounds to nearest (3072 becomes
                // 2), +128 undoes the level shift, and +256 is the clp bias.
                byte t = (byte) clp[(temp[pos] + 1024 >> 11) + 128 + 256];
                outArray[out] = t;
                outArray[out + 1] = t;
                outArray[out + 2] = t;
                outArray[out + 3] = t;
                outArray[out + 4] = t;
                outArray[out + 5] = t;
                outArray[out + 6] = t;
                outArray[out + 7] = t;
            }
            else
            {
                // Even part
                int val0 = temp[pos];
                int val4 = temp[pos + 4];
                int diff26 = temp[pos + 2] - temp[pos + 6];
                int tmp13 = temp[pos + 2] + temp[pos + 6];
                int tmp11 = val0 - val4;
                int tmp12 = multiply(diff26, 362) - tmp13;
                int tmp2 = tmp11 - tmp12;
                int tmp1 = tmp11 + tmp12;
                int tmp10 = val0 + val4;
                int tmp3 = tmp10 - tmp13;
                int tmp0 = tmp10 + tmp13;

                // Odd part
                int z10 = temp[pos + 5] - temp[pos + 3];
                int z11 = temp[pos + 1] + temp[pos + 7];
                int z13 = temp[pos + 3] + temp[pos + 5];
                int tmp7 = z11 + z13;
                int odd11 = multiply(z11 - z13, 362);
                int z12 = temp[pos + 1] - temp[pos + 7];
                int z5 = multiply(z10 + z12, 196);
                int odd10 = multiply(-z10, 277) - z5;
                int tmp6 = multiply(z12, 669) - z5 - tmp7;
                int tmp5 = tmp6 - odd11;
                int tmp4 = odd10 - tmp5;

                outArray[out] = (byte) clp[(tmp0 + tmp7 + 1024 >> 11) + 128 + 256];
                outArray[out + 1] = (byte) clp[(tmp1 + tmp6 + 1024 >> 11) + 128 + 256];
                outArray[out + 2] = (byte) clp[(tmp2 - tmp5 + 1024 >> 11) + 128 + 256];
                outArray[out + 3] = (byte) clp[(tmp3 - tmp4 + 1024 >> 11) + 128 + 256];
                outArray[out + 4] = (byte) clp[(tmp3 + tmp4 + 1024 >> 11) + 128 + 256];
                outArray[out + 5] = (byte) clp[(tmp2 + tmp5 + 1024 >> 11) + 128 + 256];
                outArray[out + 6] = (byte) clp[(tmp1 - tmp6 + 1024 >> 11) + 128 + 256];
                outArray[out + 7] = (byte) clp[(tmp0 - tmp7 + 1024 >> 11) + 128 + 256];
            }
            // Each transformed row goes to the next output line.
            out += stride;
        }
    }

    /**
     * Repeats the static initializer's MultiME.classLoaded call with the same argument.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("go");
    }

    /**
     * Releases the shared tables; loadTables reloads them only while clp is null, so the next
     * decoder constructed reads them again.
     */
    public static void staticSuperCleaningRoutine() {
        clp = null;
        cr_tab = null;
        cb_tab = null;
        zigzag = null;
        quantScale = null;
    }
}
