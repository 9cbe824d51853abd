/*
 * Items that expose a field to index a list by, plus its pinyin form.
 */
package com.cyrolia.show.ui.util.CountrySelect;

/**
 * 支持列表索引的POJO
 */
public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String fieldIndexBy);

    void setFieldPinyinIndexBy(String pinyin);
}
