package com.torranix.teenpatti.parser;

import com.torranix.teenpatti.common.AppDataContainer;
import com.torranix.teenpatti.model.Card;
import com.torranix.teenpatti.model.PlayerAccount;
import com.torranix.teenpatti.model.PlayerHandList;
import com.torranix.teenpatti.model.ProductDetails;
import com.torranix.teenpatti.model.StoreProduct;
import com.torranix.teenpatti.protocol.model.LoginRequestEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The lobby's reward and shop replies: shop packs, the special offer, coin conversion rates, spin and collect. */
@RunWith(RobolectricTestRunner.class)
public class LobbyRewardRepliesTest {
    private final ResponseParser parser = ResponseParser.getInstance();

    @Test
    public void theShopKeepsOnlyPacksWithTheirExtraShare() {
        HashMap<String, ArrayList<ProductDetails>> shop = parser.parseShopData(
                "ShopData#Chips@chip_bundle1:50000:0:50000:no:0,chip_bundle2:300000:20:250000:no$Coins@coin_bundle1:100:5:95:no:5");
        assertEquals(1, shop.get("chips").size());
        ProductDetails pack = shop.get("chips").get(0);
        assertEquals("chip_bundle1", pack.getProductId());
        assertEquals("50000", pack.getTitle());
        assertEquals("0", pack.getPrice());
        assertEquals("50000", pack.getDescription());
        assertEquals("5", shop.get("coins").get(0).getLocalPrice());
        assertFalse(shop.containsKey("bestBuy"));
    }

    @Test
    public void theSaleGivesItsThresholdSwitchPackAndShowCount() {
        StoreProduct sale = parser.parseSaleData("Sale#Starter:20000:1~chip_bundle2~250000~20~300000~no:3");
        assertEquals("20000", sale.getProductSku());
        assertEquals("1", sale.getPrice());
        assertEquals("3", sale.getSaleCount());
        assertEquals("chip_bundle2", sale.getProductDetails().getProductId());
        assertEquals("250000", sale.getProductDetails().getTitle());
        assertEquals("20", sale.getProductDetails().getPrice());
        assertEquals("300000", sale.getProductDetails().getDescription());
    }

    @Test
    public void conversionDataGivesTheRateTiersAndLimits() {
        PlayerHandList convert = parser.parseCoinMultiplier("CCData#coins:10,bnsMplr:1.0,mplr:100~coins:100,bnsMplr:1.1,mplr:90@min:10@max:10000");
        ArrayList<Card> tiers = convert.getConversionRates();
        assertEquals(2, tiers.size());
        assertEquals("100", tiers.get(1).getMinAmount());
        assertEquals("1.1", tiers.get(1).getMultiplier());
        assertEquals("90", tiers.get(1).getConversionRate());
        assertEquals("10", convert.getMinConvertCoins());
        assertEquals("10000", convert.getMaxChips());
    }

    @Test
    public void spinAndCollectRepliesCarryTheAmountsAndTheNextBonusTime() {
        PlayerAccount account = new PlayerAccount();
        AppDataContainer.getInstance().setLoginDetailsEntity(account);
        LoginRequestEntity spin = parser.parseLoginRequest("SpinBnsA#1000:10@00:59:58");
        assertEquals("1000", spin.getStatus());
        assertEquals("10", spin.getMessage());
        assertEquals("00:59:58", spin.getReferCode());
        parser.parseAmountInfo("CollectA#ch:11000,sc:0,co:60");
        assertEquals("11000", account.getEmail());
        assertEquals("60", account.getAvatarUrl());
    }
}
