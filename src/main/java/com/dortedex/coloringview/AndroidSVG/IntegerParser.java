/*
 * Reads a signed decimal integer or an unsigned hex number starting at an index in a string,
 * stopping at the first character that does not fit. Both static parsers return null if no digit
 * was read or the value overflows. Otherwise they return an instance holding the value and the
 * index just past the last digit, read through value() and getEndPos().
 */
package com.dortedex.coloringview.AndroidSVG;

class IntegerParser
{
    private long value;
    private int  pos;

    IntegerParser(long value, int pos) {
        this.value = value;
        this.pos = pos;
    }

    int  getEndPos() { return pos; }

    static IntegerParser parseInt(String input, int pos, int inputLen, boolean negativesAllowed)
    {
        if (pos>=inputLen)  return null;

        boolean isNegative = false;

        if (negativesAllowed) {
            char ch = input.charAt(pos);
            if (ch == '-') {
                isNegative = true;
                pos++;
            } else 
                if (ch == '+')
                    pos++;
        }

        long answer = 0;
        int ii;
        for (ii = pos; ii < inputLen; ii++) {
            int ch = input.charAt(ii);
            if (ch < '0' || ch > '9')
                break;
            if (isNegative) {
                // Subtracting each digit keeps the running value negative, so -2147483648 can be
                // read without first exceeding Integer.MAX_VALUE; "-12" gives 0, -1, -12.
                answer = answer * 10 - (ch - '0');
                if (answer < Integer.MIN_VALUE)
                    return null;
            } else {
                answer = answer * 10 + (ch - '0');
                if (answer > Integer.MAX_VALUE)
                    return null;
            }
        }

        // Also rejects a lone sign: for "-x", pos has moved past '-' and no digit follows.
        if (ii == pos)
            return null;

        return new IntegerParser(answer, ii);
   }

    public int  value()
    {
        // A hex value above 0x7FFFFFFF wraps in this cast, so "FFFFFFFF" gives -1.
        return (int) value;
    }

    static IntegerParser parseHex(String input, int pos, int inputLen)
    {
        if (pos>=inputLen)  return null;

        long answer = 0;
        int ii;
        for (ii = pos; ii < inputLen; ii++) {
            int ch = input.charAt(ii);
            if (ch >= '0' && ch <= '9') {
                answer = answer * 16 + (ch - '0');
            } else
            if (ch >= 'A' && ch <= 'F') {
                answer = answer * 16 + (ch - 'A' + 10);
            } else
            if (ch >= 'a' && ch <= 'f') {
                answer = answer * 16 + (ch - 'a' + 10);
            } else
                break;
            // The limit is 32 bits, so "100000000" (nine digits) returns null.
            if (answer > 0xFFFFFFFFL)
                return null;
        }

        if (ii == pos)
            return null;

        return new IntegerParser(answer, ii);
    }
}
