// Stand-in for ShareTrace's trace data (cn.net.shoot.sharetracesdk): the parameters carried by the link.
package cn.net.shoot.sharetracesdk;

public class AppData {
    public String paramsData;

    public AppData(String paramsData) {
        this.paramsData = paramsData;
    }

    @Override
    public String toString() {
        return "AppData{paramsData='" + paramsData + "'}";
    }
}
