// Stand-in for top.zibin.luban.CompressionPredicate (Luban): says which paths get compressed.
package top.zibin.luban;

public interface CompressionPredicate {

    boolean apply(String path);
}
