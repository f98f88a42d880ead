// Stand-in for the QQ open SDK's IUiListener (obfuscated pb.a_2): cancel, error, complete.
package pb;

public interface a_2 {
    void a();

    void c(c_2 error);

    void d(Object response);
}
