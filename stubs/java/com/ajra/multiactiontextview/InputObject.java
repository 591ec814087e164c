/*
 * Stand-in for the multiactiontextview library's com.ajra.multiactiontextview.InputObject: one
 * marked part of a text (characters startSpan up to endSpan), the operation it stands for, and the
 * listener told when it is tapped.
 */
package com.ajra.multiactiontextview;

public class InputObject {

    private int startSpan;
    private int endSpan;
    private int operationType;
    private MultiActionTextviewClickListener multiActionTextviewClickListener;

    public int getStartSpan() {
        return startSpan;
    }

    public void setStartSpan(int startSpan) {
        this.startSpan = startSpan;
    }

    public int getEndSpan() {
        return endSpan;
    }

    public void setEndSpan(int endSpan) {
        this.endSpan = endSpan;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public MultiActionTextviewClickListener getMultiActionTextviewClickListener() {
        return multiActionTextviewClickListener;
    }

    public void setMultiActionTextviewClickListener(MultiActionTextviewClickListener listener) {
        this.multiActionTextviewClickListener = listener;
    }
}
