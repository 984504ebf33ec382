// Stand-in for Baidu location's result (com.baidu.location).
package com.baidu.location;

public class BDLocation {
    String city;

    public String getCity() {
        return city;
    }
}
