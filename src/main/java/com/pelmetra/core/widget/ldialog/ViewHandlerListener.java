package com.pelmetra.core.widget.ldialog;

/** Fills in and wires up a {@link BaseLDialog}'s views once its content view is created. */
public abstract class ViewHandlerListener {

    public abstract void convertView(ViewHolder holder, BaseLDialog<?> dialog);
}
