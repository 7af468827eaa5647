/*
 * Serves a loopback-only HTTP endpoint that decodes a posted form and looks for user_id and
 * user_pwd in the lines of accounts.txt. It always answers 200 with JSON: result true and that
 * line's company_seq, or false with a message.
 */
package loginserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the company's login server, on this machine: it checks a posted id and password
 * against stubs/server/accounts.txt (id, password, company seq a line) and answers with that
 * account's company seq, or a refusal with a message.
 */
public class LoginServer
{
    public static final int DEFAULT_PORT = 8088;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Login/Login.aspx", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), URLDecoder.decode(pair[pair.length - 1], StandardCharsets.UTF_8));
            }
            String answer = "{\"result\":false,\"message\":\"아이디 또는 비밀번호가 일치하지 않습니다.\"}";
            for (String line : Files.readAllLines(Paths.get("stubs/server/accounts.txt"))) {
                String[] account = line.split(" ");
                if (account[0].equals(form.get("user_id")) && account[1].equals(form.get("user_pwd")))
                    answer = "{\"result\":true,\"company_seq\":" + account[2] + "}";
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
