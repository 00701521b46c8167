/*
 * Holds a status code, a tip text and a type code in a Serializable object whose public fields and
 * plain accessors give identical access. Unset ints read 0 and tip reads null.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;

public class SFTokenData implements Serializable{
    public int status;

    public String tip;

    public int type;

    public void setStatus(int status){
        this.status = status;
    }
    public int getStatus(){
        return this.status;
    }
    public void setTip(String tip){
        this.tip = tip;
    }
    public String getTip(){
        return this.tip;
    }
    public void setType(int type){
        this.type = type;
    }
    public int getType(){
        return this.type;
    }


}
