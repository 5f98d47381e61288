package GALVARIX.com.OAuth;

import com.mypurecloud.sdk.v2.ApiClient;
import com.mypurecloud.sdk.v2.ApiException;
import com.mypurecloud.sdk.v2.ApiResponse;
import com.mypurecloud.sdk.v2.PureCloudRegionHosts;
import com.mypurecloud.sdk.v2.extensions.AuthResponse;

public class GALVARIX_OAuth {

    // Retrieve Authentication Token function
    public static void main(String[] args) throws Exception, ApiException {

        // Set default values from arguments
        String clientID      = args[0];
        String clientSecret  = args[1];
        String clientRegion  = args[2];
        String authResponseText      = null;                        // Set placeholder for authentication response in Java string format
        String authResponseTextParse = null;                        // Set placeholder for authentication response in Java string format
        ApiResponse<AuthResponse> authResponse = null;              // Set placeholder for authentication response in Java ApiResponse format
        PureCloudRegionHosts region = null;                         // Set placeholder for PureCloud region
        // Exact, case-sensitive match: any other value, including "West", selects us_east_1.
        if (clientRegion.equals("west")) {
            region = PureCloudRegionHosts.us_west_2;                // Use us_west_2 environment if region is west
        } else {                                                    // Use us-east environment if region is not west
            region = PureCloudRegionHosts.us_east_1;
        }
        ApiClient apiClient = ApiClient.Builder.standard().withBasePath(region).build(); // Set PureCloud environment
        try {
            authResponse = apiClient.authorizeClientCredentials(clientID, clientSecret);          // Request and store authentication response in Java ApiResponse format
            authResponseText       = authResponse.getBody().toString();                           // Store authentication response body in Java string format
            // Keeps the text after the first "=" (or all of it if there is none), then up to the
            // first space, e.g. "k=abc def" gives "abc"; the line below throws if no space
            // follows.
            authResponseTextParse  = authResponseText.substring(authResponseText.indexOf("=")+1); // Parse authentication response to remove prefix
            authResponseText       = authResponseTextParse.substring(0,authResponseTextParse.indexOf(" ")); // Parse authentication response to remove suffix
            // Printed as one "name=value" line on standard output.
            System.out.println("_persist_oauthaccesstoken="+ authResponseText);                      // Return authentication response
        } catch (Exception e) {
            System.out.println(e instanceof ApiException ? ((ApiException) e).getRawBody() : e); // Return the raw error response body, or the error itself
        }
    }

}
