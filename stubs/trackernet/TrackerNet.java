// Stand-in for TfL's TrackerNet PredictionSummary feed, which cannot be reached here. It answers
// GET <path>/PredictionSummary/<line code> from trains.txt, counting each train's seconds to its
// station down from the server's start. Run from the project's root: java stubs/trackernet/TrackerNet.java PORT
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class TrackerNet {

    public static void main(String[] args) throws Exception {

        long start = System.currentTimeMillis();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);

        server.createContext("/", exchange -> {

            String[] path = exchange.getRequestURI().getPath().split("/PredictionSummary/", 2);
            long elapsed = (System.currentTimeMillis() - start) / 1000;
            Map<String, Map<String, StringBuilder>> stations = new LinkedHashMap<>();

            for (String row : Files.readAllLines(Path.of("stubs/trackernet/trains.txt"))) {

                String[] r = row.split("\\|");
                if (path.length < 2 || !r[0].equals(path[1])) continue;
                StringBuilder trains = stations.computeIfAbsent("<S Code=\"" + r[1] + "\" N=\"" + r[2] + "\">",
                        s -> new LinkedHashMap<>()).computeIfAbsent("<P N=\"" + r[4] + "\" Code=\"" + r[3] + "\">",
                        p -> new StringBuilder());
                long left = r.length > 5 ? Long.parseLong(r[5]) - elapsed : -61;
                if (left < -60) continue;
                trains.append("<T DE=\"" + r[6] + "\" C=\"" + (left > 0 ? String.format("%d:%02d", left / 60, left % 60) : "-")
                        + "\" L=\"" + r[7] + "\"/>");
            }

            StringBuilder xml = new StringBuilder("<ROOT><Time TimeStamp=\"" + new java.util.Date() + "\"/>");
            stations.forEach((station, platforms) -> {

                xml.append(station);
                platforms.forEach((platform, trains) -> xml.append(platform).append(trains).append("</P>"));
                xml.append("</S>");
            });
            byte[] body = xml.append("</ROOT>").toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(stations.isEmpty() ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
