// Stand-in for the scanner SDK's cheque recognition result (io.gallero.chequescanner.a.b_2), which its
// native engine builds; nothing reads its members.
package io.gallero.chequescanner.a;

public class b_2 {
}
