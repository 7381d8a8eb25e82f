package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: the mall tab's categories, the products of one (paged, matched by the search word in
 * their name) and a product's detail.
 */
class MallApi {
    private final StandInServer server;

    MallApi(StandInServer server) {
        this.server = server;
        server.route("mall/listCategory", req -> server.array("mallCategories"));
        server.route("mall/pageProduct", this::pageProduct);
        server.route("mall/getProductDetail", req -> StandInServer.without(server.byId("goods", req.num("id")), "categoryId", "image"));
    }

    private Object pageProduct(StandInServer.Req req) {
        int categoryId = req.num("categoryId");
        String word = req.str("searchWord") == null ? "" : req.str("searchWord").trim();
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject product : StandInServer.list(server.array("goods"))) {
            if (product.get("categoryId").getAsInt() == categoryId && product.get("name").getAsString().contains(word)) {
                products.add(StandInServer.without(product, "categoryId", "images", "description"));
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", StandInServer.page(products, req.num("pageNo", 1), req.num("pageSize", 10)));
        page.put("total", products.size());
        return page;
    }
}
