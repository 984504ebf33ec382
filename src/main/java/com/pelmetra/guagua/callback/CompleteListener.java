/*
 * Callback base whose empty complete and error hooks subclasses override selectively.
 */
package com.pelmetra.guagua.callback;

public abstract class CompleteListener<T>{


    public void complete(){

    }

    public void complete(T t){

    }



    public void error(int code, String msg){

    }


}
