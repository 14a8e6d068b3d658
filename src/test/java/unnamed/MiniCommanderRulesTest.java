package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

/** The rules MiniCommander rests on: the PASV reply, name patterns, paths. */
public class MiniCommanderRulesTest {

    @Test
    public void pasvAddress() throws Exception {
        PasvAddress a = new PasvAddress("127,0,0,1,156,64");
        assertEquals("127.0.0.1", a.host);
        assertEquals(40000, a.port);
        assertEquals(21, new PasvAddress("10,1,2,3,0,21").port);
        try {
            new PasvAddress("127,0,0,1");
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage().contains("PASV"));
        }
    }

    @Test
    public void wildcards() {
        assertTrue(CommanderUtils.matches("note1.txt", "n?te*.TXT"));
        assertTrue(CommanderUtils.matches("a", "*"));
        assertTrue(CommanderUtils.matches("", "*"));
        assertFalse(CommanderUtils.matches("nite.doc", "n?te*.txt"));
        assertFalse(CommanderUtils.matches("note", "note?"));
        assertTrue(CommanderUtils.matches("x.tar.gz", "*.gz"));
        assertFalse(CommanderUtils.matches("x.gz.tar", "*.gz"));
    }

    @Test
    public void paths() {
        assertEquals("/e/a/", CommanderUtils.parentPath("/e/a/b/"));
        assertEquals("/e/a/", CommanderUtils.parentPath("/e/a/f.txt"));
        assertEquals("/", CommanderUtils.parentPath("/c/"));
        assertEquals("f.txt", CommanderUtils.fileName("/e/a/f.txt"));
    }
}
