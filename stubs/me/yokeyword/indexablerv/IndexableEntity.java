// Stand-in for indexablerv's entity type (me.yokeyword.indexablerv); Java, so Kotlin may override with nullable parameters.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
