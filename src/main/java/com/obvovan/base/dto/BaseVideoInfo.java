/*
 * Plain serializable holder of one video's fields, with public mutable members and no behavior;
 * ints start at 0 and Strings at null until something assigns them.
 */
package com.obvovan.base.dto;

import java.io.Serializable;

public class BaseVideoInfo implements Serializable {

    public int id;
    public String name;
    public String dqname;
    public String mname;
    public String img;
    public String sum;
    public int mid;
    public int vid;
    public String vname;
    public String updateTime;
    public String source;
    public int viewsmid;
    public String type_name;
    public String story;
    public String des;
    public String text;
    public String status;
}
