// Stand-in for WCDB's cipher settings (com.tencent.wcdb.database): kept, but the stand-in factory does not encrypt.
package com.tencent.wcdb.database;

public class SQLiteCipherSpec {
    private int pageSize = 4096;
    private int kdfIteration = 64000;

    public SQLiteCipherSpec setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public SQLiteCipherSpec setKDFIteration(int kdfIteration) {
        this.kdfIteration = kdfIteration;
        return this;
    }
}
