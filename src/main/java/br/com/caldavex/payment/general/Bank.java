/*
 * Keeps a fixed catalogue of banks as enum constants, each holding a numeric code, a registration
 * string, a display name, a site text and an optional icon resource. Every constant passes its
 * values through the one constructor, which stores them in instance fields that the getters then
 * return unchanged. Callers that hold only a numeric bank code turn it into a constant through
 * getFromCode, then read the other details through the getters. The enum keeps no state beyond
 * these per-constant fields, so no call order is needed beyond checking the lookup result for
 * null.
 */
package br.com.caldavex.payment.general;

import br.com.caldavex.payment.R;

public enum Bank {
    /**
     * Each constant's arguments follow the constructor's order: code, then the registration
     * string, then the display name, then the site text, then the icon id. The second and third
     * strings are both plain Strings, so swapping them would still compile and go unnoticed. A
     * last argument of -1 marks an entry with no icon drawable.
     */
    AJ_Renner(654, "92.874.270", "Banco A.J.Renner S.A.",
            "www.bancorenner.com.br", -1),
    ABC_Brasil(246, "28.195.667/0001-06", "Banco ABC Brasil S.A.", "www.abcbrasil.com.br", -1),
    ABN_AMRO(75, "03.532.415/0001-02", "Banco ABN AMRO S.A.", "www.abnamro.com.br", -1),
    Alfa(25, "03.323.840/0001-83", "Banco Alfa S.A.", "www.bancoalfa.com.br", -1),
    /**
     * The site argument is not always an address: several entries carry a Portuguese sentence in
     * place of one, written with varying capitals. Callers that open getSite as a link must handle
     * these texts.
     */
    Alvorada(641, "33.870.163/0001-84", "Banco Alvorada S.A.", "Não possui site", -1),
    Andbank(65, "48.795.256/0001-69", "Banco Andbank (Brasil) S.A.", "www.andbank-lla.com.br",
            -1),
    /**
     * The registration strings come in two shapes, a short dotted root such as this one and a
     * longer form with a slash and a dash. Code that parses or checks getCnpj cannot assume a
     * single fixed length or pattern.
     */
    Arbi(213, "54.403.563", "Banco Arbi S.A.", "www.bancoarbi.com.br", -1),
    BANDEPE(24, "10.866.788/0001-77", "Banco BANDEPE S.A.", "www.santander.com.br", -1),
    Barclays(740, "61.146.577/0001-09", "Banco Barclays S.A.", "www.barclays.com", -1),
    BBM(107, "15.114.366/0001-69", "Banco BBM S.A.", "www.bancobbm.com.br", -1),
    BM_FBOVESPA(96, "00.997.185/0001-50",
            "Banco BM&FBOVESPA de Serviços de Liquidação e Custódia S.A",
            "www.bmfbovespa.com.br", -1),
    BMG(318, "61.186.680/0001-74", "Banco BMG S.A.", "www.bancobmg.com.br", -1),
    BNP_Paribas(752, "01.522.368/0001-82", "Banco BNP Paribas Brasil S.A.",
            "www.bnpparibas.com.br", -1),
    Boavista(248, "33.485.541/0001-06", "Banco Boavista Interatlântico S.A.",
            "não possui site", -1),
    Bonsucesso_Consignado(169, "71.371.686/0001-75", "Banco Bonsucesso Consignado S.A.",
            "www.bancobonsucesso.com.br", -1),
    Bonsucesso(218, "71.027.866/0001-34", "Banco Bonsucesso S.A.",
            "www.bancobonsucesso.com.br", -1),
    BPN_Brasil(69, "61.033.106/0001-86", "Banco BPN Brasil S.A.", "www.bpnbrasil.com.br", -1),
    Bradescard(63, "04.184.779/0001-01", "Banco Bradescard S.A.", "www.ibi.com.br", -1),
    Bradesco_BBI(36, "06.271.464/0001-19", "Banco Bradesco BBI S.A.", "Não possui site", -1),
    Bradesco_BERJ(122, "33.147.315", "Banco Bradesco BERJ S.A.", "Não possui site", -1),
    Bradesco_Cartoes(204, "59.438.325/0001-01", "Banco Bradesco Cartões S.A.",
            "não tem site", -1),
    Bradesco_Financiamentos(394, "07.207.996/0001-50", "Banco Bradesco Financiamentos S.A.",
            "não tem site", -1),
    Bradesco(237, "60.746.948/0001-12", "Banco Bradesco S.A.", "www.bradesco.com.br", -1),
    BTG_Pactual(208, "30.306.294/0001-45", "Banco BTG Pactual S.A.", "www.btgpactual.com", -1),
    Cacique(263, "33.349.358/0001-83", "Banco Cacique S.A.", "www.bancocacique.com.br", -1),
    Caixa_Geral(473, "33.466.988/0001-38", "Banco Caixa Geral - Brasil S.A.",
            "www.bcgbrasil.com.br", -1),
    Capital(412, "15.173.776", "Banco Capital S.A.", "www.bancocapital.com.br", -1),
    Cargill(40, "03.609.817/0001-50", "Banco Cargill S.A.", "www.bancocargill.com.br", -1),
    Cedula(266, "33.132.044", "Banco Cédula S.A.", "www.bancocedula.com.br", -1),
    Cetelem(739, "00.558.456/0001-71", "Banco Cetelem S.A.", "www.cetelem.com.br", -1),
    Cifra(233, "62.421.979/0001-29", "Banco Cifra S.A.", "www.bancocifra.com.br", -1),
    Banco_Citibank(745, "33.479.023/0001-80", "Banco Citibank S.A.", "www.citibank.com.br", -1),
    Classico(241, "31.597.552", "Banco Clássico S.A.", "Não possui site", -1),
    Confidence(95, "11.703.662/0001-44", "Banco Confidence de Câmbio S.A.",
            "www.bancoconfidence.com.br", -1),
    Cooperativo_Brasil(756, "02.038.232/0001-64", "Banco Cooperativo do Brasil S.A. - BANCOOB",
            "www.bancoob.com.br", -1),
    Cooperativo_Sicredi(748, "01.181.521/0001-55", "Banco Cooperativo Sicredi S.A.",
            "www.sicredi.com.br", -1),
    Credit_Agricole(222, "75.647.891/0001-71", "Banco Credit Agricole Brasil S.A.",
            "www.calyon.com.br", -1),
    Credit_Suisse(505, "32.062.580/0001-38", "Banco Credit Suisse (Brasil) S.A.",
            "www.csfb.com", -1),
    Banco_Amazônia(3, "04.902.979/0001-44", "Banco da Amazônia S.A.",
            "www.bancoamazonia.com.br", -1),
    Banco_China(83, "10.690.848/0001-43", "Banco da China Brasil S.A.", "www.boc-brazil.com",
            -1),
    Daycoval(707, "62.232.889/0001-90", "Banco Daycoval S.A.", "www.daycoval.com.br", -1),
    La_Nacion_Argentina(30, "33.042.151", "Banco de La Nacion Argentina", "www.bna.com.br", -1),
    La_Provincia_Buenos_Aires(495, "44.189.447", "Banco de La Provincia de Buenos Aires",
            "Não possui site", -1),
    La_Republica_Uruguay(494, "51.938.876", "Banco de La Republica Oriental del Uruguay",
            "www.bancorepublica.com.uy", -1),
    Tokyo_Mitsubishi(456, "60.498.557/0001-26", "Banco de Tokyo-Mitsubishi UFJ Brasil S.A.",
            "www.br.bk.mufg.jp", -1),
    Banco_Brasil(1, "00.000.000/0001-91", "Banco do Brasil S.A.", "www.bb.com.br", -1),
    Banco_Estado_Sergipe(47, "13.009.717/0001-46", "Banco do Estado de Sergipe S.A.",
            "www.banese.com.br", -1),
    Banco_Estado_Pará(37, "04.913.711/0001-08", "Banco do Estado do Pará S.A.",
            "www.banparanet.com.br", -1),
    Banrisul(41, "92.702.067/0001-96", "Banco do Estado do Rio Grande do Sul S.A.",
            "www.banrisul.com.br", -1),
    Banco_Nordeste_Brasil(4, "07.237.373/0001-20", "Banco do Nordeste do Brasil S.A.",
            "www.banconordeste.gov.br", -1),
    Fator(265, "33.644.196/0001-06", "Banco Fator S.A.", "www.fator.com.br", -1),
    Fibra(224, "58.616.418/0001-08", "Banco Fibra S.A.", "www.bancofibra.com.br", -1),
    Ficsa(626, "61.348.538/0001-86", "Banco Ficsa S.A.", "www.ficsa.com.br", -1),
    Gerador(121, "10.664.513", "Banco Gerador S.A.", "www.bancogerador.com.br", -1),
    Guanabara(612, "31.880.826/0001-16", "Banco Guanabara S.A.",
            "www.bancoguanabara.com.br", -1),
    INBURSA(12, "04.866.275/0001-63", "Banco INBURSA de Investimentos S.A.",
            "www.bancoinbursa.com", -1),
    Industrial(604, "31.895.683/0001-16", "Banco Industrial do Brasil S.A.",
            "www.bancoindustrial.com.br", -1),
    Indusval(653, "61.024.352/0001-71", "Banco Indusval S.A.", "www.bip.b.br", -1),
    Intercap(630, "58.497.702", "Banco Intercap S.A.", "www.intercap.com.br", -1),
    Intermedium(77, "00.416.968/0001-01", "Banco Intermedium S.A.",
            "www.intermedium.com.br", -1),
    Investcred(249, "61.182.408/0001-16", "Banco Investcred Unibanco S.A.",
            "Não possui site", -1),
    Itau_BBA(184, "17.298.092/0001-30", "Banco Itaú BBA S.A.", "www.itaubba.com.br", -1),
    Itau_BMG(29, "33.885.724/0001-19", "Banco Itaú BMG Consignado S.A.", "Não possui site", -1),
    ItauBank(479, "60.394.079/0001-04", "Banco ItauBank S.A", "www.itaubank.com.br", -1),
    J_P_Morgan(376, "33.172.537/0001-98", "Banco J. P. Morgan S.A.", "www.jpmorgan.com", -1),
    J_Safra(74, "03.017.677/0001-20", "Banco J. Safra S.A.", "www.safra.com.br", -1),
    John_Deere(217, "91.884.981/0001-32", "Banco John Deere S.A.", "www.johndeere.com.br", -1),
    KDB(76, "07.656.500", "Banco KDB S.A.", "www.bancokdb.com.br/home.html", -1),
    KEB_HANA(757, "02.318.507", "Banco KEB HANA do Brasil S.A.", "www.bancokeb.com.br", -1),
    Luso_Brasileiro(600, "59.118.133/0001-00", "Banco Luso Brasileiro S.A.",
            "www.lusobrasileiro.com.br", -1),
    Maxima(243, "33.923.798", "Banco Máxima S.A.", "www.bancomaxima.com.br", -1),
    Maxinvest(720, "80.271.455", "Banco Maxinvest S.A.", "www.bancomaxinvest.com.br", -1),
    Mercantil(389, "17.184.037/0001-10", "Banco Mercantil do Brasil S.A.",
            "www.mercantil.com.br", -1),
    Mizuho(370, "61.088.183/0001-33", "Banco Mizuho do Brasil S.A.",
            "www.mizuhobank.com/brazil/pt/", -1),
    Modal(746, "30.723.886/0001-62", "Banco Modal S.A.", "www.bancomodal.com.br", -1),
    Morgan_Stanley(66, "02.801.938", "Banco Morgan Stanley S.A.",
            "www.morganstanley.com.br", -1),
    BNDES(7, "33.657.248", "Banco Nacional de Desenvolvimento Econômico e Social",
            "www.bndes.gov.br", -1),
    Original_Agro(79, "09.516.419", "Banco Original do Agronegócio S.A.",
            "www.bancooriginal.com.br", -1),
    Original(212, "92.894.922/0001-08", "Banco Original S.A.", "www.original.com.br", -1),
    Ourinvest(712, "78.632.767", "Banco Ourinvest S.A.", "www.ourinvest.com.br", -1),
    PAN(623, "59.285.411/0001-13", "Banco PAN S.A.", "www.bancopan.com.br", -1),
    Paulista(611, "61.820.817/0001-09", "Banco Paulista S.A.",
            "www.bancopaulista.com.br", -1),
    Pecunia(613, "60.850.229", "Banco Pecúnia S.A.", "www.bancopecunia.com.br", -1),
    Petra(94, "11.758.741/0001-52", "Banco Petra S.A.", "www.bancopetra.com.br", -1),
    Pine(643, "62.144.175/0001-20", "Banco Pine S.A.", "www.pine.com", -1),
    PortoReal(658, "40.429.946", "Banco Porto Real de Investimentos S.A.",
            "Não possui site", -1),
    /**
     * This constant's identifier and its display name refer to different names. Code that compares
     * name() and code that compares getBankName() will therefore not match the same text for this
     * entry.
     */
    Neon(735, "00.253.448", "Banco Pottencial S.A.", "www.banconeon.com.br", -1),
    Rabobank(747, "01.023.570/0001-60", "Banco Rabobank International Brasil S.A.",
            "www.rabobank.com.br", -1),
    Randon(88, "11.476.673", "Banco Randon S.A.", "www.bancorandon.com.br", -1),
    Rendimento(633, "68.900.810/0001-38", "Banco Rendimento S.A.",
            "www.rendimento.com.br", -1),
    Ribeirao_Preto(741, "00.517.645", "Banco Ribeirão Preto S.A.", "www.brp.com.br", -1),
    Rodobens(120, "33.603.457/0001-40", "Banco Rodobens S.A.", "www.rodobens.com.br", -1),
    Safra(422, "58.160.789/0001-28", "Banco Safra S.A.", "www.safra.com.br", -1),
    Santander(33, "90.400.888/0001-42", "Banco Santander (Brasil) S.A.",
            "www.santander.com.br", -1),
    Semear(743, "00.795.423", "Banco Semear S.A.", "www.bancosemear.com.br", -1),
    Societe_Generale(366, "61.533.584/0001-55", "Banco Société Générale Brasil S.A.",
            "www.sgbrasil.com.br", -1),
    Sofisa(637, "60.889.128", "Banco Sofisa S.A.", "www.sofisa.com.br", -1),
    Sumitomo_Mitsui(464, "60.518.222/0001-22", "Banco Sumitomo Mitsui Brasileiro S.A.",
            "www.smbcgroup.com.br", -1),
    Topazio(82, "07.679.404/0001-00", "Banco Topázio S.A.", "www.bancotopazio.com.br", -1),
    Triangulo(634, "17.351.180/0001-59", "Banco Triângulo S.A.", "www.tribanco.com.br", -1),
    Tricury(18, "57.839.805", "Banco Tricury S.A.", "www.bancotricury.com.br", -1),
    Votorantim(655, "59.588.111/0001-03", "Banco Votorantim S.A.",
            "www.bancovotorantim.com.br", -1),
    VR(610, "78.626.983/0001-63", "Banco VR S.A.", "www.vrinvestimentos.com.br", -1),
    Western_Union(119, "13.720.915/0001-13", "Banco Western Union do Brasil S.A.",
            "www.bancowesternunion.com.br", -1),
    Woori_Bank(124, "15.357.060", "Banco Woori Bank do Brasil S.A.", "Não possui site", -1),
    BANESTES(21, "28.127.603/0001-78", "BANESTES S.A. Banco do Estado do Espírito Santo",
            "www.banestes.com.br", -1),
    Banif(719, "33.884.941/0001-94", "Banif-Banco Internacional do Funchal (Brasil)S.A.",
            "www.banif.com.br", -1),
    Bank_America_Merrill_Lynch(755, "62.073.200/0001-21",
            "Bank of America Merrill Lynch Banco Múltiplo S.A.", "www.ml.com",
            -1),
    BBN(81, "10.264.663/0001-77", "BBN Banco Brasileiro de Negócios S.A.",
            "www.rendimento.com.br", -1),
    BCV(250, "50.585.090/0001-06", "BCV - Banco de Crédito e Varejo S.A.",
            "www.bancobcv.com.br", -1),
    BNY(17, "42.272.526/0001-70", "BNY Mellon Banco S.A.", "www.bnymellon.com.br", -1),
    Brasil_Plural(125, "45.246.410/0001-55", "Brasil Plural S.A. - Banco Múltiplo",
            "www.brasilplural.com", -1),
    BRB(70, "00.000.208/0001-00", "BRB - Banco de Brasília S.A.", "www.brb.com.br", -1),
    Brickell(92, "12.865.507", "Brickell S.A. Crédito, Financiamento e Investimento",
            "brickellcfi.com.br", -1),
    /**
     * This entry and the one with code 341 are the only constants here given a real R.drawable id.
     * Every other entry passes -1.
     */
    CEF(104, "00.360.305/0001-04", "Caixa Econômica Federal", "www.caixa.gov.br",
            R.drawable.ic_caixa),
    China_Construction_Bank(320, "07.450.604/0001-89",
            "China Construction Bank (Brasil) Banco Múltiplo S.A.", "www.br.ccb.com", -1),
    Citibank(477, "33.042.953/0001-00", "Citibank N.A.", "www.citibank.com", -1),
    Deutsche_Bank(487, "62.331.228/0001-11", "Deutsche Bank S.A. -Banco Alemão",
            "www.deutsche-bank.com.br", -1),
    Goldman_Sachs(64, "04.332.281/0001-30", "Goldman Sachs do Brasil Banco Múltiplo S.A.",
            "www.goldmansachs.com", -1),
    Haitong(78, "34.111.187/0001-12", "Haitong Banco de Investimento do Brasil S.A.",
            "www.haitongib.com.br", -1),
    Hipercard(62, "03.012.230/0001-69", "Hipercard Banco Múltiplo S.A.",
            "www.hipercard.com.br", -1),
    HSBC(399, "01.701.201/0001-89", "HSBC Bank Brasil S.A. - Banco Múltiplo",
            "www.hsbc.com.br", -1),
    ING(492, "49.336.860/0001-90", "ING Bank N.V.", "www.ing.com", -1),
    Itau_Unibanco_Holding(652, "60.872.504/0001-23", "Itaú Unibanco Holding S.A.",
            "www.itau.com.br", -1),
    /**
     * The icon value here is a generated Android resource id from the app's R class. It is a
     * compile-time constant, so it can appear in this enum constant's arguments.
     */
    Itau_Unibanco(341, "60.701.190/0001-04", "Itaú Unibanco S.A.",
            "www.itau.com.br", R.drawable.ic_itau),
    JPMorgan(488, "46.518.205/0001-64", "JPMorgan Chase Bank, National Association",
            "www.jpmorganchase.com", -1),
    MS_Bank(128, "19.307.785/0001-78", "MS Bank S.A. Banco de Câmbio",
            "www.msbank.com.br", -1),
    Novo_Banco_Continental(753, "74.828.799", "Novo Banco Continental S.A. - Banco Múltiplo",
            "www.nbcbank.com.br", -1),
    Parana_Banco(254, "14.388.334/0001-99", "Paraná Banco S.A.", "www.paranabanco.com.br",
            -1),
    Scotiabank(751, "29.030.467/0001-66", "Scotiabank Brasil S.A. Banco Múltiplo",
            "www.br.scotiabank.com", -1),
    Standard_Chartered(118, "11.932.017/0001-01",
            "Standard Chartered Bank (Brasil) S/A–Bco Invest.",
            "www.standardchartered.com", -1),
    /**
     * The semicolon ends the constant list and must stay in place before the fields. Site texts
     * are stored exactly as written, including the upper-case one on this entry; nothing here
     * normalises case.
     */
    UBS(129, "18.520.834/0001-93", "UBS Brasil Banco de Investimento S.A.", "WWW.UBS.COM",
            -1);

    /**
     * The fields are not final, but only the constructor assigns them and none of the shown code
     * changes them afterwards. Each constant's values therefore stay as declared for the life of
     * the process.
     */
    private int code;
    private String name;
    private String cnpj;
    private String site;
    /**
     * Holds either an Android drawable resource id or -1, which stands for no icon. Android does
     * not hand out negative resource ids, so -1 cannot clash with a real drawable.
     */
    private int iconResId;

    /**
     * The constructor takes cnpj before name, which is not the order the fields are declared in.
     * Each assignment names its field, so the stored values are correct. A new constant must still
     * follow this parameter order, not the field order.
     */
    Bank(int code, String cnpj, String name, String site, int iconResId) {
        this.code = code;
        this.name = name;
        this.cnpj = cnpj;
        this.site = site;
        this.iconResId = iconResId;
    }

    /**
     * Works by a linear scan over values() in declaration order and returns the first constant
     * whose code equals bankCode. If two entries ever shared a code, the later one could never be
     * found this way. A code with no entry gives null, not an exception: getFromCode(0) returns
     * null because no constant has code 0. Callers must check for null before calling getters on
     * the result. values() returns a fresh copy of the constant array on each call, so each lookup
     * allocates one array.
     */
    public static Bank getFromCode(int bankCode) {
        for (Bank usrBank : Bank.values()) {
            if (usrBank.code == bankCode) {
                return usrBank;
            }
        }
        return null;
    }

    /**
     * Returns the code as an int, so any leading zeros are not kept: the entry declared with code
     * 1 gives 1. A caller that needs a fixed three-digit form must pad it itself, for example
     * String.format("%03d", 1) gives 001.
     */
    public int getBankCode() {
        return code;
    }

    /**
     * Returns the display name exactly as declared, including accented characters and punctuation
     * such as dashes and parentheses. Any encoding, comparison or sorting must handle non-ASCII
     * text.
     */
    public String getBankName() {
        return name;
    }

    /**
     * Returns the registration string with its dots and, where present, its slash and dash.
     * Removing every non-digit yields either 8 or 14 digits, depending on which of the two shapes
     * the entry uses.
     */
    public String getCnpj() {
        return cnpj;
    }

    /**
     * Returns the stored text with no scheme prefix, so a URI built from it needs one added.
     * Because some entries hold a sentence instead of a host, the result may not be a valid
     * address at all.
     */
    public String getSite() {
        return site;
    }

    /**
     * Returns -1 for every entry without an icon. That value must be checked before it is passed
     * to Android resource calls, since -1 matches no drawable and resolving it would fail.
     */
    public int getIconResId() {
        return iconResId;
    }
}
