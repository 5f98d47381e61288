// Stand-in for the login server: gives tokens to the clients named as HOST:ID:SECRET and prints each token or refusal.
import com.sun.net.httpserver.*;
import java.io.File;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.*;
import javax.net.ssl.*;

/**
 * Serves HTTPS token requests with a self-signed key made once; a request gets a random bearer
 * token only when its Host and decoded Authorization credentials match an argument, else 400.
 */
public class LoginServer {
    public static void main(String[] args) throws Exception {
        List<String> clients = List.of(args);
        String ks = "target/login.p12";
        char[] password = "changeit".toCharArray();
        if (!new File(ks).exists()) {
            new ProcessBuilder("keytool", "-genkeypair", "-keyalg", "RSA", "-dname", "CN=login", "-ext", "SAN=dns:login.mypurecloud.com,dns:login.usw2.pure.cloud",
                    "-keystore", ks, "-storepass", new String(password)).inheritIO().start().waitFor();
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(KeyStore.getInstance(new File(ks), password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/oauth/token", exchange -> {
            String client = new String(Base64.getDecoder().decode(exchange.getRequestHeaders().getFirst("Authorization").substring(6)));
            boolean known = clients.contains(exchange.getRequestHeaders().getFirst("Host") + ":" + client);
            String token = UUID.randomUUID().toString();
            String body = known ? "{\"access_token\":\"" + token + "\",\"token_type\":\"bearer\",\"expires_in\":86400}"
                    : "{\"error\":\"invalid_client\",\"error_description\":\"unknown client\"}";
            System.out.println(known ? token : body);
            byte[] bytes = body.getBytes();
            exchange.sendResponseHeaders(known ? 200 : 400, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }
}
