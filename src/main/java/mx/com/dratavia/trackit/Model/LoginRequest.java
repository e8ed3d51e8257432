/*
 * Body of Login; DeviceType is 2 unless the caller sets it otherwise.
 */
package mx.com.dratavia.trackit.Model;

public class LoginRequest {
    public int DeviceType = 2;
    public String DeviceToken;
    public String Username;
    public String Password;
}
