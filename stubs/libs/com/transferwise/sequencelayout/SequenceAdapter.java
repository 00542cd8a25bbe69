// Stand-in for SequenceLayout (com.transferwise.sequencelayout): not served by any registry here.
// Supplies the steps a SequenceLayout shows.
package com.transferwise.sequencelayout;

public abstract class SequenceAdapter<T> {
    public abstract int getCount();

    public abstract T getItem(int position);

    public abstract void bindView(SequenceStep sequenceStep, T item);
}
