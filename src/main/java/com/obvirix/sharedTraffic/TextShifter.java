/*
 * Rotates each UTF-8 byte in the range 48 to 125 by 39 places within that 78-value range. All
 * other bytes, including the bytes of multi-byte sequences, are left unchanged. Since 39 is half
 * of 78, applying shift twice restores the input.
 */
package com.obvirix.sharedTraffic;

import java.io.UnsupportedEncodingException;

public class TextShifter {

    public static String shift(String plainText) {
        String shiftedText = "";
        try {
            byte[] code = plainText.getBytes("UTF-8");
            int number;
            for(int i = 0; i < code.length; i++) {
                number = (int)code[i];
                if(number >47 && number < 126) {
                    number += 39;
                    // Example: 48 becomes 87, and 87 becomes 87 + 39 - 125 + 47 = 48.
                    if(number > 125) {
                        number -= 125;
                        number += 47;
                    }
                }
                code[i] =  (byte)number;
            }
            shiftedText = new String(code, "UTF-8");
        } catch (UnsupportedEncodingException e) {
          return shiftedText;
        }

        return shiftedText;
    }
}
