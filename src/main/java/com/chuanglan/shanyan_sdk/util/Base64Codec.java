/*
 * Converts between bytes and standard Base64 text using the alphabet with '+' and '/'. encode
 * packs each 3 bytes into four 6-bit indices, pads a final 1 or 2 bytes with '=' and adds a space
 * after every 15 groups. decode runs the text through decodeTo into an in-memory stream, which
 * skips whitespace and control characters between 4-character groups and stops at the first
 * padding character.
 */
package com.chuanglan.shanyan_sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64Codec
{
    private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    /**
     * Maps one Base64 character back to its 6-bit index, e.g. 'a' gives 97 - 97 + 26 = 26; '='
     * maps to 0 so padded groups still sum cleanly, and any other character throws.
     */
    private static int toIndex(char c)
    {
        if ((c >= 'A') && (c <= 'Z'))
            return c - 65;
        if ((c >= 'a') && (c <= 'z'))
            return c - 97 + 26;
        if ((c >= '0') && (c <= '9'))
            return c - 48 + 52;
        switch (c)
        {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
        }
        throw new RuntimeException("unexpected code: ".concat(String.valueOf(c)));
    }

    public static String encode(byte[] data)
    {
        // Counts the 4-character groups written since the last space.
        int groups = 0;
        int length = data.length;
        StringBuffer buffer = new StringBuffer(3 * data.length / 2);
        // Full 3-byte groups run while index <= length - 3; whatever is left (0, 1 or 2 bytes) is
        // handled after the loop.
        int last = length - 3;
        int index = 0;
        while (index <= last)
        {
            int value = (0xFF & data[index]) << 16 | (0xFF & data[(index + 1)]) << 8 | 0xFF & data[(index + 2)];
            buffer.append(alphabet[(0x3F & value >> 18)]);
            buffer.append(alphabet[(0x3F & value >> 12)]);
            buffer.append(alphabet[(0x3F & value >> 6)]);
            buffer.append(alphabet[(value & 0x3F)]);
            index += 3;
            // a space after every 15 encoded groups
            if (groups >= 14)
            {
                buffer.append(" ");
                groups = 0;
            }
            else
                groups++;
        }
        // Two leftover bytes give three characters plus one '=', e.g. {0x4D, 0x61} gives value
        // 0x4D6100, indices 19, 22 and 4, and the text TWE=.
        if (index == length - 2)
        {
            int value = (0xFF & data[index]) << 16 | (0xFF & data[(index + 1)]) << 8;
            buffer.append(alphabet[(0x3F & value >> 18)]);
            buffer.append(alphabet[(0x3F & value >> 12)]);
            buffer.append(alphabet[(0x3F & value >> 6)]);
            buffer.append("=");
        }
        else if (index == length - 1)
        {
            int value = (0xFF & data[index]) << 16;
            buffer.append(alphabet[(0x3F & value >> 18)]);
            buffer.append(alphabet[(0x3F & value >> 12)]);
            buffer.append("==");
        }
        return buffer.toString();
    }

    private static void decodeTo(String text, OutputStream out)
            throws IOException
    {
        int length = text.length();
        int index = 0;
        while (true)
        {
            // skip whitespace and control characters between groups
            while ((index < length) && (text.charAt(index) <= ' '))
                index++;
            // Returns once only trailing whitespace remains, so empty text yields an empty array.
            if (index == length)
                return;
            int value = (toIndex(text.charAt(index)) << 18)
                    + (toIndex(text.charAt(index + 1)) << 12)
                    + (toIndex(text.charAt(index + 2)) << 6)
                    + toIndex(text.charAt(index + 3));
            out.write(value >> 16 & 0xFF);
            // A '=' in the third position means the group held one byte; a '=' in the fourth means
            // it held two.
            if (text.charAt(index + 2) == '=')
                return;
            out.write(value >> 8 & 0xFF);
            if (text.charAt(index + 3) == '=')
                return;
            out.write(value & 0xFF);
            index += 4;
        }
    }

    public static byte[] decode(String text)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try
        {
            decodeTo(text, stream);
        }
        catch (IOException e)
        {
            // decodeTo declares IOException, so it is rethrown here as an unchecked exception.
            throw new RuntimeException();
        }
        byte[] bytes = stream.toByteArray();
        try
        {
            stream.close();
        }
        catch (IOException e)
        {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return bytes;
    }
}
