package com.pelmetra.guagua.base.adapter;

/** One row of a {@link SwiRcyAdapter}: its layout, its grid span and how it binds itself. */
public interface IMultiItem {

    int getLayoutRes();

    /** Columns the row takes in a grid; 0 or less means one. */
    int getSpanSize();

    void convert(BaseViewHolder holder);
}
