// Stand-in for a class of the Google Mobile Ads public package (obfuscated m4.l_2) that
// base.BaseHelper extends; which class it is cannot be told from the code, and nothing builds one.
package m4;

public abstract class l_2 {
    protected l_2(Object arg) {
    }
}
