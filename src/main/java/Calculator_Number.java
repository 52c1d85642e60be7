/**
 * Digit button labelled with its digit; appending 7 to 0 gives 07, which push_value trims to 7.
 */
class Calculator_Number extends Calculator_Edit {
    int number;

    Calculator_Number(Calculator calc, int num) {
        super(calc, new Integer(num).toString());
        this.number = num;
    }

    StringBuffer Edit(StringBuffer s) {
        s.append(number);
        return s;
    }
}
