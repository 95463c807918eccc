/*
 * Shares one static, public CookieStore reference, null until a caller assigns it.
 */
package Tool;

import org.apache.http.client.CookieStore;

public class MyCookieStore {

    public static CookieStore cookieStore = null;
}
