/**
 * Appends a decimal point to the edited number only if none is present.
 */
class Calculator_Decimal extends Calculator_Edit {
    Calculator_Decimal(Calculator calc) {
        super(calc, ".");
    }

    StringBuffer Edit(StringBuffer s) {
        if (s.toString().indexOf('.')==-1) {
            s.append('.');
        }
        return s;
    }
}
