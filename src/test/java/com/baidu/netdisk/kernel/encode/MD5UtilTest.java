/*
 * Checks MD5Util against the known digest of "abc" through its string, byte, charset and file
 * entry points. It also pins down how each reports no result: an empty string for the hex and file
 * forms, and null for the byte forms.
 */
package com.baidu.netdisk.kernel.encode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MD5UtilTest {

    /**
     * Lower-case hex MD5 of the three ASCII bytes of "abc"; the checks below compare against this
     * string or against the bytes of another entry point.
     */
    private static final String ABC_MD5 = "900150983cd24fb0d6963f7d28e17f72";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void hashesTextAndBytes() {
        assertEquals(ABC_MD5, MD5Util.md5HexString("abc", false));
        assertEquals(ABC_MD5.toUpperCase(), MD5Util.md5HexString("abc", true));
        assertEquals(ABC_MD5, HexUtil.toLowerHex(MD5Util.md5Bytes("abc")));
        // For plain ASCII text the named charset and the default one give the same bytes, so the
        // digests match.
        assertArrayEquals(MD5Util.md5Bytes("abc"), MD5Util.md5BytesWithCharset("abc", "US-ASCII"));
        assertArrayEquals(MD5Util.md5Bytes("abc"), MD5Util.md5Digest("abc".getBytes()));
    }

    @Test
    public void emptyInputOrUnknownCharsetGivesNoHash() {
        assertEquals("", MD5Util.md5HexString("", false));
        assertNull(MD5Util.md5Bytes(null));
        // An empty array gives null rather than the digest of zero bytes.
        assertNull(MD5Util.md5Digest(new byte[0]));
        assertNull(MD5Util.md5BytesWithCharset("abc", "no-such-charset"));
    }

    @Test
    public void hashesFileContents() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), "abc".getBytes());
        assertEquals(ABC_MD5, MD5Util.md5File(file.getPath()));
    }

    @Test
    public void emptyPathFolderOrMissingFileGivesEmpty() {
        assertEquals("", MD5Util.md5File(""));
        // A folder path and a missing file both give an empty string, the same as an empty path.
        assertEquals("", MD5Util.md5File(folder.getRoot().getPath()));
        assertEquals("", MD5Util.md5File(new File(folder.getRoot(), "missing").getPath()));
    }
}
