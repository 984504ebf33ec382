// Part of the API server stand-in (see StubServer): the mall (dress-ups, props), the knapsack, the
// wallet, recharge offers and orders (never paid here), money and income streams, substitute charge,
// income exchange and cash withdrawal.
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.StubServer.Failure;

import java.util.ArrayList;
import java.util.List;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.MoneyType;
import xuwu.solo.enums.Enum.CommonEnum.Pay_Plat;
import xuwu.solo.enums.Enum.CommonEnum.ReplaceStreamType;
import xuwu.solo.enums.Enum.MallEnum.ActiveType;
import xuwu.solo.enums.Enum.MallEnum.DressType;
import xuwu.solo.enums.Enum.MallEnum.IsActive;
import xuwu.solo.enums.Enum.MallEnum.ListType;
import xuwu.solo.finance.Balance;
import xuwu.solo.finance.Pay;
import xuwu.solo.gift.Gift;
import xuwu.solo.mall.Dress;
import xuwu.solo.mall.Prop;
import xuwu.solo.system.System.PayRuleResponse;
import xuwu.solo.system.System.PayRuleResponseData;
import xuwu.solo.system.System.ReplacePayRuleRequest;
import xuwu.solo.system.System.ReplacePayRuleResponse;
import xuwu.solo.system.System.ReplacePayRuleResponseData;
import xuwu.solo.user.User;
import xuwu.solo.user.UserAttr;

/**
 * Registers handlers on the StubServer that answer mall, wallet and finance calls from the
 * in-memory Shop held by the server's Store. Each handler parses the request body, reads or
 * changes the caller's Shop.Wallet, and returns a built response or throws Failure with an error
 * code and message. Dress-up, prop, substitute-charge, exchange and withdrawal handlers all spend
 * through shop.take and treat a false result as a short balance. List handlers filter seed data or
 * wallet streams and cut the result with page. Dress-up ownership is kept as an expiry time in
 * seconds per dress id, and a purchase extends it from the later of now and the old expiry.
 */
final class MallApi {

    private static final int DAY = 86400;

    private MallApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Shop shop = store.shop;
        server.route(ApiUrl.MALL_DRESS_LIST, call -> {
            Dress.DressListRequest request = Dress.DressListRequest.parseFrom(call.body);
            Store.Account owner = request.getUserId() == 0 ? call.user : store.user(request.getUserId());
            if (owner == null) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            Shop.Wallet w = shop.wallet(owner.id);
            boolean mine = request.getListType() == ListType.MY;
            List<Dress.DressListResponseDataList> rows = new ArrayList<>();
            for (Shop.Dress d : shop.seed.dresses) {
                if (request.getType() != DressType.DRESS_TYPE_UNSPECIFIED && d.type != request.getTypeValue()) continue;
                long expire = w.dresses.getOrDefault(d.id, 0L);
                boolean owned = expire > Shop.now();
                boolean worn = owned && w.worn.contains(d.id);
                if (mine && !owned) continue;
                if (mine && request.getActiveType() == ActiveType.ACTIVE && !worn) continue;
                if (!mine && request.getActiveType() == ActiveType.CAN_BUY && d.prices.isEmpty()) continue;
                Dress.DressListResponseDataList.Builder row = Dress.DressListResponseDataList.newBuilder()
                        .setId(d.id).setName(d.name).setImage(d.image).setImageOff(d.image).setSvga(d.svga)
                        .setDesc(d.desc).setTypeValue(d.type).setIsDress(worn).setStatus(owned)
                        .setIsActive(d.prices.isEmpty() ? IsActive.IS_ACTIVE_UNSPECIFIED : IsActive.ACTIVE_NOT)
                        .setExpireT(owned ? (int) expire : 0);
                for (Shop.Price p : d.prices) {
                    row.addTimeConfig(Dress.TimeConfig.newBuilder().setDay(p.day).setPrice(p.price).setJewelPrice(p.price));
                }
                rows.add(row.build());
            }
            return Dress.DressListResponse.newBuilder().setData(Dress.DressListResponseData.newBuilder()
                    .addAllList(page(rows, request.getPage(), request.getLimit()))
                    .setNumData(Dress.DressListResponseDataNumData.newBuilder().setTotal(rows.size())))
                    .build();
        });
        server.route(ApiUrl.MALL_DRESS_PAY, call -> {
            Dress.DressPayRequest request = Dress.DressPayRequest.parseFrom(call.body);
            Shop.Dress d = shop.dress(request.getId());
            Shop.Price price = d == null ? null
                    : d.prices.stream().filter(p -> p.day == request.getDay()).findFirst().orElse(null);
            if (price == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "该商品已下架");
            }
            if (request.getPrice() != 0 && request.getPrice() != price.price) {
                throw new Failure(ErrorCode.ERR_NORMAL, "价格已变化，请刷新后重试");
            }
            int moneyType = request.getMoneyType() == MoneyType.UNSPECIFIED_MONEY ? MoneyType.JEWEL_VALUE : request.getMoneyTypeValue();
            Shop.Wallet w = shop.wallet(call.user.id);
            if (!shop.take(w, moneyType, price.price, "购买" + d.name + price.day + "天")) {
                return GiftApi.shortOf(shop, moneyType, w, price.price);
            }
            long from = Math.max(w.dresses.getOrDefault(d.id, 0L), Shop.now());
            w.dresses.put(d.id, from + (long) price.day * DAY);
            shop.count(w, "buy", 1);
            return StartApi.ok();
        });
        server.route(ApiUrl.MALL_DRESS_ACTION, call -> {
            Dress.DressActionRequest request = Dress.DressActionRequest.parseFrom(call.body);
            Shop.Wallet w = shop.wallet(call.user.id);
            Shop.Dress d = shop.dress(request.getId());
            if (d == null || w.dresses.getOrDefault(d.id, 0L) <= Shop.now()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "未拥有该装扮或已过期");
            }
            if (request.getType()) {
                // one dress-up of a kind at a time
                w.worn.removeIf(id -> shop.dress(id) != null && shop.dress(id).type == d.type);
                w.worn.add(d.id);
            } else {
                w.worn.remove(d.id);
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.MALL_PROP_LIST, call -> {
            Shop.Wallet w = shop.wallet(call.user.id);
            Prop.PropListResponseData.Builder data = Prop.PropListResponseData.newBuilder();
            for (Shop.Prop p : shop.seed.props) {
                data.addList(Prop.PropListResponseDataList.newBuilder().setId(p.id).setName(p.name).setImage(p.image)
                        .setJewel(p.jewel).setYuanBao(p.yuanBao).setNum(w.bag.getOrDefault(p.id, 0)));
            }
            return Prop.PropListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.MALL_PROP_BUY, call -> {
            Prop.BuyPropRequest request = Prop.BuyPropRequest.parseFrom(call.body);
            Shop.Prop p = shop.prop(request.getId());
            if (p == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "该商品已下架");
            }
            int num = Math.max(request.getNum(), 1);
            int moneyType = request.getMoneyType() == MoneyType.YUAN_BAO ? MoneyType.YUAN_BAO_VALUE : MoneyType.JEWEL_VALUE;
            int unit = moneyType == MoneyType.YUAN_BAO_VALUE ? p.yuanBao : p.jewel;
            if (unit <= 0) {
                throw new Failure(ErrorCode.ERR_NORMAL, "该商品不支持此币种购买");
            }
            Shop.Wallet w = shop.wallet(call.user.id);
            if (!shop.take(w, moneyType, unit * num, "购买" + p.name + "x" + num)) {
                return GiftApi.shortOf(shop, moneyType, w, unit * num);
            }
            w.bag.merge(p.id, num, Integer::sum);
            shop.count(w, "buy", 1);
            return StartApi.ok();
        });
        server.route(ApiUrl.GIFT_PROP_USED, call -> {
            Gift.GiftPropUsedRequest request = Gift.GiftPropUsedRequest.parseFrom(call.body);
            Shop.Wallet w = shop.wallet(call.user.id);
            int num = Math.max(request.getNum(), 1);
            int have = w.bag.getOrDefault(request.getGoodId(), 0);
            if (have < num) {
                throw new Failure(ErrorCode.ERR_NORMAL, "道具数量不足");
            }
            w.bag.put(request.getGoodId(), have - num);
            return StartApi.ok();
        });

        server.route(ApiUrl.FINANCEBALANCE, call -> {
            Shop.Wallet w = shop.wallet(call.user.id);
            return Balance.BalanceResponse.newBuilder().setData(Balance.BalanceResponseData.newBuilder()
                    .setBalance(w.jewel).setJewel(w.jewel).setYuanBao(w.yuanBao).setCoupon(w.coupon)
                    .setReplacePoint(w.replacePoint)
                    .setCash(yuan(w.cash)).setGuaCash(yuan(w.guaCash)))
                    .build();
        });
        server.route(ApiUrl.SYSTEM_GET_PAY_RULE, call -> {
            PayRuleResponseData.Builder data = PayRuleResponseData.newBuilder();
            for (Shop.PayRule r : shop.seed.payRules) {
                data.addList(GiftApi.payRule(r).setIsDefault(data.getListCount() == 0));
            }
            return PayRuleResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.FINANCEUSERRECHARGE, call -> {
            Pay.RechargeRequest request = Pay.RechargeRequest.parseFrom(call.body);
            Shop.PayRule rule = shop.seed.payRules.stream().filter(r -> r.id == request.getRuleId()).findFirst().orElse(null);
            if (rule == null || rule.amount != request.getAmount() || rule.price != request.getPrice()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "充值档位不存在");
            }
            if (request.getPayPlat() != Pay_Plat.ALIPAY && request.getPayPlat() != Pay_Plat.WE_CHAT_PAY) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请选择支付方式");
            }
            // the order waits for a payment that the payment stand-ins never make
            Shop.Order order = shop.order(call.user.id, rule.id, rule.amount, rule.price, request.getPayPlatValue());
            return Pay.RechargeResponse.newBuilder().setData(Pay.RechargeResponseData.newBuilder()
                    .setPayPlat(request.getPayPlat())
                    .setPayData("order_sn=" + order.orderSn + "&amount=" + order.amount + "&price=" + order.price))
                    .build();
        });
        server.route(ApiUrl.FINANCE_MONEY_STREAM, call -> {
            Balance.MoneyStreamRequest request = Balance.MoneyStreamRequest.parseFrom(call.body);
            List<Balance.MoneyStreamResponseDataList> rows = new ArrayList<>();
            for (Shop.Stream s : shop.wallet(call.user.id).streams) {
                if (request.getMoneyType() == MoneyType.UNSPECIFIED_MONEY ? s.moneyType >= Shop.REPLACE_POINT
                        : s.moneyType != request.getMoneyTypeValue()) continue;
                if (request.getStartAt() != 0 && s.createdAt < request.getStartAt()) continue;
                if (request.getEndAt() != 0 && s.createdAt > request.getEndAt()) continue;
                rows.add(row(s, call.user));
            }
            return Balance.MoneyStreamResponse.newBuilder().setData(Balance.MoneyStreamResponseData.newBuilder()
                    .addAllList(page(rows, request.getPage(), request.getLimit()))).build();
        });
        server.route(ApiUrl.FINANCE_REPLACE_MONEY_STREAM, call -> {
            Balance.ReplaceMoneyStreamRequest request = Balance.ReplaceMoneyStreamRequest.parseFrom(call.body);
            List<Balance.MoneyStreamResponseDataList> rows = new ArrayList<>();
            for (Shop.Stream s : shop.wallet(call.user.id).streams) {
                if (s.moneyType != Shop.REPLACE_POINT) continue;
                if (request.getType() == ReplaceStreamType.REPLACE_TO_USER && s.uid.isEmpty()) continue;
                if (request.getStartAt() != 0 && s.createdAt < request.getStartAt()) continue;
                if (request.getEndAt() != 0 && s.createdAt > request.getEndAt()) continue;
                rows.add(row(s, call.user));
            }
            return Balance.ReplaceMoneyStreamResponse.newBuilder().setData(Balance.MoneyStreamResponseData.newBuilder()
                    .addAllList(page(rows, request.getPage(), request.getLimit()))).build();
        });
        server.route(ApiUrl.FINANCEBINCOMESTREAM, call -> {
            Balance.FinanceIncomeStreamRequest request = Balance.FinanceIncomeStreamRequest.parseFrom(call.body);
            Shop.Wallet w = shop.wallet(call.user.id);
            List<Balance.FinanceIncomeStreamResponseDataList> rows = new ArrayList<>();
            int total = 0;
            for (Shop.Stream s : w.streams) {
                if (s.moneyType != Shop.INCOME || s.value <= 0 || s.createdAt < request.getStartedAt()) continue;
                total += s.value;
                rows.add(Balance.FinanceIncomeStreamResponseDataList.newBuilder().setCreatedAt(s.createdAt)
                        .setDesc(s.desc).setIncomeValue(s.value).build());
            }
            return Balance.FinanceIncomeStreamResponse.newBuilder().setData(Balance.FinanceIncomeStreamResponseData.newBuilder()
                    .setIncomeTotal(total).addAllList(page(rows, request.getPage(), request.getLimit()))).build();
        });
        server.route(ApiUrl.SYSTEM_REPLACE_PAY_RULE, call -> {
            ReplacePayRuleRequest request = ReplacePayRuleRequest.parseFrom(call.body);
            // without a uid: the offers alone, before a user is looked up
            Store.Account to = request.getUid().matches("\\d+") ? store.user(Integer.parseInt(request.getUid())) : null;
            if (to == null && !request.getUid().isEmpty()) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            ReplacePayRuleResponseData.Builder data = ReplacePayRuleResponseData.newBuilder().setNickname(to == null ? "" : to.nickname);
            for (Shop.PayRule r : shop.seed.payRules) {
                data.addList(GiftApi.payRule(r).setUid(request.getUid()).setIsDefault(data.getListCount() == 0));
            }
            return ReplacePayRuleResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.FINANCE_REPLACE_MAKE_ORDER, call -> {
            Pay.ReplaceMakeOrderRequest request = Pay.ReplaceMakeOrderRequest.parseFrom(call.body);
            Shop.PayRule rule = shop.seed.payRules.stream().filter(r -> r.id == request.getRuleId()).findFirst()
                    .orElseThrow(() -> new Failure(ErrorCode.ERR_NORMAL, "充值档位不存在"));
            Store.Account to = store.user(request.getUid());
            if (to == null) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            Shop.Wallet w = shop.wallet(call.user.id);
            if (!shop.take(w, Shop.REPLACE_POINT, rule.price, "为" + to.nickname + "代充" + rule.title)) {
                throw new Failure(ErrorCode.POINT_ERROR, "代充余额不足");
            }
            w.streams.get(0).uid = String.valueOf(to.id);
            shop.add(shop.wallet(to.id), MoneyType.JEWEL_VALUE, rule.amount, call.user.nickname + "代充");
            return Pay.ReplaceMakeOrderResponse.newBuilder().build();
        });
        server.route(ApiUrl.FINANC_USER_SUB_RECHARGE, call -> {
            Pay.SubRechargeRequest request = Pay.SubRechargeRequest.parseFrom(call.body);
            if (request.getPrice() <= 0) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请输入充值金额");
            }
            if (request.getPayPlat() != Pay_Plat.ALIPAY && request.getPayPlat() != Pay_Plat.WE_CHAT_PAY) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请选择支付方式");
            }
            // substitute-charge points wait for a payment that the payment stand-ins never make
            Shop.Order order = shop.order(call.user.id, 0, request.getPrice(), request.getPrice(), request.getPayPlatValue());
            return Pay.SubRechargeResponse.newBuilder().setData(Pay.SubRechargeResponseData.newBuilder()
                    .setPayPlat(request.getPayPlat())
                    .setPayData("order_sn=" + order.orderSn + "&price=" + order.price))
                    .build();
        });
        server.route(ApiUrl.FINANCE_JEWEL_EXCHANGE_RULE, call -> {
            Pay.JewelExchangeRuleResponseData.Builder data = Pay.JewelExchangeRuleResponseData.newBuilder();
            for (Shop.Exchange e : shop.seed.jewelExchange) {
                data.addList(Pay.JewelExchangeResponseDataList.newBuilder().setNum(e.num).setCash(e.cash));
            }
            return Pay.JewelExchangeRuleResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.FINANCE_JEWEL_EXCHANGE, call -> {
            Pay.JewelExchangeRequest request = Pay.JewelExchangeRequest.parseFrom(call.body);
            Shop.Exchange rule = shop.seed.jewelExchange.stream().filter(e -> e.num == request.getNum()).findFirst()
                    .orElseThrow(() -> new Failure(ErrorCode.ERR_NORMAL, "请选择兑换档位"));
            Shop.Wallet w = shop.wallet(call.user.id);
            if (!shop.take(w, Shop.INCOME, rule.num, "兑换红包" + rule.cash + "元")) {
                throw new Failure(ErrorCode.ERR_NORMAL, "可兑换收益不足");
            }
            shop.add(w, MoneyType.CASH_VALUE, rule.cash * 100, "收益兑换");
            return StartApi.ok();
        });
        server.route(ApiUrl.USER_CANCEL_AUTH, call -> {
            Shop.Wallet w = shop.wallet(call.user.id);
            w.real = false;
            w.idNo = "";
            w.payAccount = "";
            return StartApi.ok();
        });
        server.route(ApiUrl.FINANCE_WITHDRAWAL_RULE, call -> Pay.WithdrawalRuleResponse.newBuilder()
                .setData(Pay.WithdrawalRuleResponseData.newBuilder().addAllCashNum(shop.seed.withdrawalCash)).build());
        server.route(ApiUrl.FINANCE_WITHDRAWAL_CASH, call -> {
            Pay.WithdrawalCashRequest request = Pay.WithdrawalCashRequest.parseFrom(call.body);
            if (!shop.seed.withdrawalCash.contains(request.getCashNum())) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请选择提现金额");
            }
            Shop.Wallet w = shop.wallet(call.user.id);
            if (!w.real) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请先完成实名认证");
            }
            if (w.payAccount.isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请先绑定支付宝账号");
            }
            if (shop.withdrawalsLeft(w) <= 0) {
                throw new Failure(ErrorCode.ERR_NORMAL, "今日提现次数已用完");
            }
            if (!shop.take(w, MoneyType.CASH_VALUE, request.getCashNum() * 100, "提现到支付宝" + w.payAccount)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "可提现余额不足");
            }
            w.withdrawals++;
            return StartApi.ok();
        });
        server.route(ApiUrl.USER_BAND_PAY_ACCOUNT, call -> {
            UserAttr.BindPayAccountRequest request = UserAttr.BindPayAccountRequest.parseFrom(call.body);
            Shop.Wallet w = shop.wallet(call.user.id);
            if (request.getStatus()) {
                if (!w.real) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "请先完成实名认证");
                }
                if (request.getPayAccount().trim().isEmpty()) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "请输入支付宝账号");
                }
                w.payAccount = request.getPayAccount().trim();
            } else {
                w.payAccount = "";
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.USERAUTHINFO, call -> {
            Shop.Wallet w = shop.wallet(call.user.id);
            return User.AuthInfoResponse.newBuilder().setData(User.AuthInfoResponseData.newBuilder()
                    .setIsReal(w.real).setIdNo(w.idNo).setName(w.realName)).build();
        });
    }

    private static Balance.MoneyStreamResponseDataList row(Shop.Stream s, Store.Account user) {
        return Balance.MoneyStreamResponseDataList.newBuilder().setCreatedAt(s.createdAt).setDesc(s.desc)
                .setOrderSn(s.orderSn).setUid(s.uid.isEmpty() ? String.valueOf(user.id) : s.uid).setValue(s.value).build();
    }

    /** Fen as yuan text. */
    static String yuan(int fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    /** One zero-based page of rows; limit 0 = all. */
    static <T> List<T> page(List<T> rows, int page, int limit) {
        if (limit <= 0) {
            return rows;
        }
        int from = Math.min(Math.max(page, 0) * limit, rows.size());
        return rows.subList(from, Math.min(from + limit, rows.size()));
    }
}
