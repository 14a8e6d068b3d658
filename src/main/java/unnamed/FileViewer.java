/*
 * Lets the user pick a file and then a text decoding mode, and streams the file's bytes into an
 * EditorScreen. The no-argument constructor shows the file list with this object as listener, so
 * the choice arrives in fileChosen; fileChosen records the path and shows the encoding list, or
 * goes straight on when that list has a single entry. commandAction stores the chosen mode, puts
 * an EditorScreen on the display and starts a thread whose run opens the file and dispatches to
 * one reader by viewMode. The readers share filePath, viewMode and textView, and each loops until
 * the bytes it has read reach the size reported for the open file, appending decoded characters to
 * textView as it goes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import main.WMLEditor;

import multime.MultiME;

// viewing binary files in different modes (UTF, ASCII etc.) 
final public class FileViewer implements Runnable, FileListener, CommandListener
{

    /**
     * Set by fileChosen and read again by commandAction and run, so it must be set before the
     * reader thread starts.
     */
    public String filePath = null;

    /**
     * Created on selection and filled by the reader methods from the worker thread.
     */
    public EditorScreen textView = null;

    /**
     * Mode index from Encodings.selectedMode: 0 to 5 select fixed readers in run, and any other
     * value selects a character map.
     */
    public int viewMode = 0;

    static
    {
        // Makes the same call as staticClinitSuperClone.
        MultiME.classLoaded("hi");
    }

    public FileViewer()
    {
        // The listener must be set before the list is shown, so that the user's choice comes back
        // to fileChosen on this object.
        WMLEditor.FILESYSTEM.setListener(this);
        
        WMLEditor.FILESYSTEM.showList(Strings.get(16));
    }


    public FileViewer(String path)
    {
        // Skips the file list and goes straight to the encoding choice for the given path.
        fileChosen(path);    
    }

    public final void fileChosen(String path)
    {
        // A null path returns to the main menu and leaves filePath unchanged.
        if (path == null)
        {
            WMLEditor.DISPLAY.setCurrent(MainMenu.createMainMenu());
            return;
        }
        
        try
        {
            filePath = path;
            
            RecentFiles.add(filePath);
            
            // A file with no bytes gets an empty editor and no reader thread.
            if (FileBrowser.fileSystem.getFileSize(path) > 0)
            {
                List list;
                int size;
                
                // The encoding list is shown only when it offers more than one choice; with a
                // single entry SELECT is simulated, so reading starts at once.
                if ((size = (list = Encodings.currentList()).size()) > 1)
                {
                    // Any command other than SELECT, this one included, leads back to the file
                    // list in commandAction.
                    list.addCommand(new Command(Strings.get(14), Command.BACK, 2));
                    list.setCommandListener(this);
                    
                    WMLEditor.DISPLAY.setCurrent(list);
                
                } else
                {
                    commandAction(List.SELECT_COMMAND, list);
                }
            } else
            {
                textView = new EditorScreen();
                textView.open(filePath);
                
                WMLEditor.DISPLAY.setCurrent(textView); 
            }
            
        } catch (Exception e)
        {
            // Failures here are only printed, and the current screen stays as it was.
            MultiME.out.println(e.toString());
        }
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        // MultiME may consume the command first, in which case nothing else happens.
        if (MultiME.previewCommandAction(this, command, displayable))
        {
            return;
        }
            
        if (command == List.SELECT_COMMAND)
        {
            // viewMode must be stored before the thread starts, because run chooses the reader
            // from it.
            viewMode = Encodings.selectedMode(displayable);
            
            textView = new EditorScreen();
            textView.open(filePath);
            
            WMLEditor.DISPLAY.setCurrent(textView);
            
            // Reading runs off the event thread, and the editor is already on the display when
            // chunks start to be appended.
            Thread thread = new Thread(this); 
            thread.start();
            
        } else
        {
            // Back from the encoding list shows the file list again with this object as listener.
            WMLEditor.FILESYSTEM.setListener(this);
            
            WMLEditor.FILESYSTEM.showList(Strings.get(16));
        }
    }

    public final void run() 
    {
        // If open throws, fileId is still 0 when the finally block passes it to closeFile, and any
        // exception from that call is ignored.
        int fileId = 0;
        
        try
        {
            fileId = WMLEditor.FILESYSTEM.open(filePath);
            
            switch (viewMode)
            {
                case 0:
                    readUtfLines(fileId);
                    break;
                case 1:
                    readChunks(fileId);
                    break;
                case 2:
                    readLengthPrefixedStrings(fileId);
                    break;
                case 3:
                    readUtf16Lines(fileId, (byte) 0);
                    break;
                case 4:
                    readUtf16Lines(fileId, (byte) 1);
                    break;
                case 5:
                    readUtf16Lines(fileId, (byte) 2);
                    break;
                default:
                {
                    // Any mode outside 0 to 5 decodes through a one-char-per-byte table from
                    // Encodings.
                    readWithCharMap(fileId, Encodings.getCharMap(viewMode));
                    break;
                }
            }
        } catch (Exception e)
        {
            MultiME.out.println("-" + e.toString());
            showError(e);
        } catch (Error e)
        {
            MultiME.out.println("-" + e.toString());
            showError(e);
        } finally
        {
            try
            {
                WMLEditor.FILESYSTEM.closeFile(fileId);
            } catch (Exception e1)
            {
            }
        }
    }

    public final void readUtfLines(int fileId)
    {
        int size;
        
        // Bytes 0 and 1 hold the 16-bit length header that readUTF expects, so up to 5120 data
        // bytes follow from offset 2.
        byte[] buffer = new byte[5122];
        char[] chars;
        
        int offset;
        int actuallyRead;
        int bytesRead = 0;
        
        // Holds up to two trailing bytes of a UTF-8 sequence cut at the end of a chunk, which are
        // copied to the start of the next chunk's data.
        byte[] adjust = new byte[]{0, 0};
        
        int carry = 0;
        
        try
        {
            size = WMLEditor.FILESYSTEM.getOpenFileSize(fileId);
            
        } catch (Exception e)
        {
            size = 0;
        }
        
        while (size > bytesRead)
        {
            offset = 2;
            try
            {
                // Puts the held bytes at offsets 2 and 3; the read then starts after the carry
                // count, so any unused copied byte is overwritten.
                System.arraycopy(adjust, 0, buffer, offset, 2);
                
                // Reads at most 5120 minus carry bytes, so carried and new bytes together never
                // exceed the data area.
                actuallyRead = WMLEditor.FILESYSTEM.readBytes(fileId, buffer, offset + carry, buffer.length - 2 - carry);
                
            } catch (Exception e)
            {
                MultiME.out.println(e.toString());
                showError(e);
                
                return;
            }
            
            // bytesRead counts file bytes only, while actuallyRead then also counts the carried
            // bytes it now holds.
            bytesRead += actuallyRead;
            
            actuallyRead += carry;
            
            carry = 0;
            
            // check UTF-8 sequences at the end of  a buffer to avoid character splitting
            // 
            // 2-byte
            // bits    | unicode range
            // 110xxxxx 10xxxxxx      U 0080 - U 07FF
            // 
            // 3-byte 
            // bits     | unicode range
            // 1110xxxx 10xxxxxx 10xxxxxx      U 0000 - U FFFF
            
            if ((buffer[offset + actuallyRead - 1] & 0x80) != 0)
            {
                // A lead byte of a two-byte sequence in the last position is held back whole.
                // Example: a chunk ending in 0xC3 has carry 1 and one byte fewer decoded.
                if (((buffer[offset + actuallyRead - 1] & 0xE0) ^ 0xC0) == 0)
                {
                    adjust[0] = buffer[offset + actuallyRead - 1];
                    adjust[1] = 0;
                    carry = 1;
                    actuallyRead -= 1;
                    
                } else if (((buffer[offset + actuallyRead - 1] & 0xF0) ^ 0xE0) == 0)
                {
                    // A lead byte of a three-byte sequence in the last position is held back alone
                    // in the same way.
                    adjust[0] = buffer[offset + actuallyRead - 1];
                    adjust[1] = 0;
                    carry = 1;
                    actuallyRead -= 1;
                    
                } else if (((buffer[offset + actuallyRead - 2] & 0xF0) ^ 0xE0)  == 0)
                {
                    // A three-byte lead followed by a single continuation byte holds back both.
                    // Example: a chunk ending E2 82 gives carry 2, and those bytes start the next
                    // chunk.
                    adjust[0] = buffer[offset + actuallyRead - 2];
                    adjust[1] = buffer[offset + actuallyRead - 1];
                    carry = 2;
                    actuallyRead -= 2;
                }
            } 
            
            // set size
            buffer[0] = (byte) (actuallyRead >> 8 & 0xff);
            // Writes the data length big-endian, as readUTF reads it. Example: 5118 becomes 0x13
            // 0xFE.
            buffer[1] = (byte) (actuallyRead & 0xff);
            
            try
            {
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                DataInputStream dis = new DataInputStream(bais);
                
                // readUTF decodes exactly the header's byte count from offset 2; malformed UTF-8
                // throws and is reported below.
                String text = dis.readUTF();
                
                dis.close();
                dis = null;
                bais.close();
                bais = null;
                
                chars = new char[text.length()];
                text.getChars(0, text.length(), chars, 0);

                textView.append(chars);

            } catch (Throwable e)
            {
                // A decoding failure ends reading after an alert, so the rest of the file is not
                // shown.
                Alert alert = new Alert(Strings.get(35));
                alert.setTimeout(Alert.FOREVER);
                alert.setString(e.toString());
                
                WMLEditor.DISPLAY.setCurrent(alert);
                
                return;
            }
        } 
    }
    
    // byte order: 0 = detect from the first bytes, 1 = high byte first, 2 = low byte first
    public final void readUtf16Lines(int fileId, byte bom)
    {
        int size;
        
        // 4048 bytes give at most 2024 UTF-16 units per chunk, the size of chars.
        byte[] buffer = new byte[4048];
        char[] chars = new char[buffer.length / 2];
        
        int offset;
        int actuallyRead;
        int bytesRead = 0;
        
        int carry = 0;
        
        try
        {
            size = WMLEditor.FILESYSTEM.getOpenFileSize(fileId);
            
        } catch (Exception e)
        {
            size = 0;
        }
        
        // Last byte of the previous chunk; with an odd chunk it becomes buffer[0], so it pairs
        // with the first new byte.
        byte prev = 0;
        // a byte order mark is not part of the text
        int skip = 0;
        
        while (size > bytesRead)
        {
            offset = 0;
            try
            {
                // When carry is 0 the read starts at offset 0 and overwrites this byte.
                buffer[0] = prev;
                
                actuallyRead = WMLEditor.FILESYSTEM.readBytes(fileId, buffer, offset + carry, buffer.length - carry);
                
            } catch (Exception e)
            {
                MultiME.out.println(e.toString());
                showError(e);
                
                return;
            }
            
            bytesRead += actuallyRead;
            
            actuallyRead += carry;
            
            // Detection runs on the first chunk only, because bom is no longer 0 afterwards.
            if (bom == 0)
            {
                MultiME.out.println(Integer.toHexString(buffer[0]) + " " + Integer.toHexString(buffer[1]));
                
                // A first byte of 0xFE means high byte first; anything else is read as low byte
                // first.
                if ((buffer[0] & 0xFF) == 254)
                {
                    bom = 1;
                } else
                {
                    bom = 2;
                }
                // The sum 0x1FD arises only from FE FF or FF FE, and either counts as a byte order
                // mark that is dropped as the first character.
                if ((buffer[0] & 0xFF) + (buffer[1] & 0xFF) == 0xFE + 0xFF)
                {
                    skip = 1;
                }
            }
            
            int i = 0;
            
            while (i < actuallyRead / 2)
            {
                if (bom == 1)
                {
                     // High byte first: bytes 0x00 0x41 give 'A'.
                     chars[i] = (char) (buffer[i * 2] << 8 & 0xFF00 | buffer[i * 2 + 1] & 0x00FF);
                } else
                {
                    // Low byte first: bytes 0x41 0x00 give 'A'.
                    chars[i] = (char) (buffer[i * 2 + 1] << 8 & 0xFF00 | buffer[i * 2] & 0x00FF);
                }
                
                i++;
            }
            
            if (actuallyRead % 2 == 0)
            {
                carry = 0;
            } else
            {
                // An odd count leaves one byte unpaired, and it is carried through prev.
                carry = 1;
            }
            
            prev = buffer[actuallyRead - 1];
            
            // skip is nonzero only for the first chunk, so the mark is removed once.
            textView.append(chars, skip, actuallyRead / 2 - skip);
            skip = 0;
        } 
    }
    
    public final void readWithCharMap(int fileId, char[] charMap)
    {
        int size;
        int i;
        
        final byte[] bytes = new byte[5120];
        final char[] chars = new char[bytes.length];
        
        int bytesRead = 0;
        
        int actuallyRead;
        
        try
        {
            size = WMLEditor.FILESYSTEM.getOpenFileSize(fileId);
            
        } catch (Exception e)
        {
            size = 0;
        }
        
        try
        {
            while (size > bytesRead)
            {
                actuallyRead = WMLEditor.FILESYSTEM.readBytes(fileId, bytes, 0, bytes.length);
                bytesRead += actuallyRead;
                
                for (i = 0; i < actuallyRead; i++)
                {
                    // Each byte is used as an unsigned index from 0 to 255, so byte -1 reads
                    // charMap[255]; a shorter map throws, and the alert below ends reading.
                    chars[i] = charMap[bytes[i] & 0x00FF];
                }
                
                textView.append(chars, 0, actuallyRead);
            }
            
        } catch (Exception e)
        {
            Alert alert = new Alert(Strings.get(35));
            alert.setTimeout(Alert.FOREVER);
            alert.setString(e.toString());

            WMLEditor.DISPLAY.setCurrent(alert);
        }
    }

    public final void readChunks(int fileId)
    {
        int size;
        final byte[] bytes = new byte[5120];

        int bytesRead = 0;
        
        int actuallyRead;
        
        int carry = 0;

        try
        {
            size = WMLEditor.FILESYSTEM.getOpenFileSize(fileId);

        } catch (Exception e)
        {
            size = 0;
        }

        try
        {
            while (size > bytesRead)
            {
                // Bytes of a reference cut at the end of the previous chunk were moved to the
                // front, and new data is read after them.
                actuallyRead = WMLEditor.FILESYSTEM.readBytes(fileId, bytes, carry, bytes.length - carry);
                bytesRead += actuallyRead;
                
                actuallyRead += carry;
                
                // a character reference cut at the end of the chunk is decoded with the next chunk
                carry = 0;
                
                // Looks back at most 8 bytes from the end and stops at ';'; it runs only while
                // file bytes remain. Example: with 5120 bytes and '&' at index 5116, carry is 4.
                for (int j = actuallyRead - 1; size > bytesRead && j >= 0 && j >= actuallyRead - 8 && bytes[j] != ';'; j--)
                {
                    if (bytes[j] == '&')
                    {
                        carry = actuallyRead - j;
                        break;
                    }
                }
                
                // Only the bytes before the held-back reference are decoded now.
                char[] chars = decodeEntities(bytes, actuallyRead - carry);
                
                // Moves the held bytes to the front, where the next read appends to them.
                System.arraycopy(bytes, actuallyRead - carry, bytes, 0, carry);
                
                textView.append(chars, 0, chars.length);
            }

        } catch (Exception e)
        {
            Alert alert = new Alert(Strings.get(35));
            alert.setTimeout(Alert.FOREVER);
            alert.setString(e.toString());

            WMLEditor.DISPLAY.setCurrent(alert);
        }
    }

    public final void readLengthPrefixedStrings(int fileId)
    {
        int size;
        int bytesRead = 0;

        try
        {
            size = WMLEditor.FILESYSTEM.getOpenFileSize(fileId);

        } catch (Exception e)
        {
            size = 0;
        }

        byte[] lengthBytes = new byte[2];

        char[] chars = new char[]{'\n'};

        char[] outChars;
        StringBuffer sb = null;

        try
        {
            while (size > bytesRead)
            {
                // Each record starts with a two-byte big-endian length, the format readUTF reads.
                WMLEditor.FILESYSTEM.readBytes(fileId, lengthBytes, 0, 2);

                // Two extra bytes make room for the header copied back in below. Example: 0x00
                // 0x05 gives an array of 7.
                int length = (lengthBytes[0] << 8 & 0xFF00 | lengthBytes[1] & 0x00FF) + 2;
                byte[] bytes = new byte[length];
                int i;
                WMLEditor.FILESYSTEM.readBytes(fileId, bytes, 2, length - 2);

                bytes[0] = lengthBytes[0];
                bytes[1] = lengthBytes[1];

                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                DataInputStream dis = new DataInputStream(bais);

                String text = dis.readUTF();
                // Counts header and body, so the loop ends when whole records cover the file size.
                bytesRead += length;

                outChars = new char[text.length()];
                text.getChars(0, text.length(), outChars, 0);

                sb = new StringBuffer();

                // Newlines inside a record are shown as a backslash and n, so each record stays on
                // one line.
                for (i = 0; i < outChars.length; i++)
                {
                    if (outChars[i] != '\n')
                    {
                        sb.append(outChars[i]);
                    } else
                    {
                        sb.append("\\n");
                    }
                }

                dis.close();
                dis = null;
                bais.close();
                bais = null;

                outChars = null;

                String line = null;

                // Records are separated by a blank line, with nothing after the last one.
                if (size > bytesRead)
                {
                    line = sb.toString() + "\n\n";
                } else
                {
                    line = sb.toString();
                }

                chars = new char[line.length()];
                line.getChars(0, line.length(), chars, 0);

                textView.append(chars, 0, chars.length);
            }

        } catch (Exception e)
        {
            Alert alert = new Alert(Strings.get(35));
            alert.setTimeout(Alert.FOREVER);
            alert.setString(e.toString());

            WMLEditor.DISPLAY.setCurrent(alert);
        }
    }

    // the error alert of the readers, for a failure that ends the reading
    private final void showError(Throwable e)
    {
        Alert alert = new Alert(Strings.get(35));
        alert.setTimeout(Alert.FOREVER);
        alert.setString(e.toString());

        WMLEditor.DISPLAY.setCurrent(alert);
    }

    // Decodes &#...; character references
    public final char[] decodeEntities(byte[] bytes, int size)
    {
        char[] chars;
        
        StringBuffer decoded = new StringBuffer();
        
        char token = '&';
        
        int i = 0;
        
        // Bytes are taken as ISO-8859-1 characters, except for "&#" references.
        while (i < size)
        {
            if (bytes[i] != token)
            {
                decoded.append((char) (bytes[i] & 0xFF));
                i++;
                continue;
            }
            
            // An '&' as the final byte is kept literally.
            if (i + 1 >= size)
            {
                decoded.append((char) bytes[i]);
                i++;
                continue;
            }
            
            // An '&' not followed by '#' is emitted together with the byte after it.
            if (bytes[++i] != '#')
            {
                decoded.append((char) bytes[i - 1]);
                decoded.append((char) (bytes[i] & 0xFF));
                i++;
                continue;
            }
            
            i++;
            
            StringBuffer sb = new StringBuffer();

            // A trailing "&#" with nothing after it ends decoding, so those two bytes are dropped.
            if (i >= size)
            {
                break;
            }

            // Collects the text up to ';' or the end of the data. Example: "&#65;" passes "65" to
            // Encodings.decodeEntity.
            while (bytes[i] != ';')
            {
                sb.append((char) (bytes[i] & 0xFF));

                if (++i >= size)
                {
                    break;
                }
            }
            
            // Steps past the ';' that ended the reference.
            i++;
            
            decoded.append(Encodings.decodeEntity(sb.toString()));
        }
        
        String text = decoded.toString();
        chars = new char[text.length()];
        text.getChars(0, chars.length, chars, 0);
        
        return chars;
    }

    public static void staticClinitSuperClone()
    {
        // Makes the same call as the static initializer.
        MultiME.classLoaded("hi");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
    
}
