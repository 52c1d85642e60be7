/**
 * Backspace button: drops the last character of the edited number; a one-character value such as 7
 * becomes 0.
 */
class Calculator_Delete extends Calculator_Edit {

    Calculator_Delete(Calculator calc) {
        super(calc, "del");
    }

    StringBuffer Edit(StringBuffer s) {
        if (s.length()<=1) {
            return new StringBuffer("0");
        } else {
            s.setLength(s.length() - 1);
            return s;
        }
    }
}
